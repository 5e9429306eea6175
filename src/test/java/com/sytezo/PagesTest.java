/*
 * Checks the more apps list, the three HTML pages opened from the drawer and the Rate Us dialog
 * against the backend's settings and app list. The more apps test builds the expected rows itself
 * by filtering backend.moreApps on appRate "1", then compares them with the RecyclerView. The page
 * test walks a table of drawer row, activity class, title and setting key. Rate Us is reached from
 * drawer row 6 through openRateUs.
 */
package com.sytezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sytezo.activity.ContactUsActivity;
import com.sytezo.activity.MoreappsActivity;
import com.sytezo.activity.PrivacyPolicyActivity;
import com.sytezo.activity.TermsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** The more apps screen, the HTML pages and Rate Us. */
public class PagesTest extends AppTestCase {

    @Test
    public void moreAppsListsTheRatedAppsAndOpensTheirLinks() throws Exception {
        // The expected rows are only the apps whose appRate is "1", kept in backend order.
        List<JSONObject> rated = new ArrayList<>();
        for (int i = 0; i < backend.moreApps.length(); i++) {
            if (backend.moreApps.getJSONObject(i).getString("appRate").equals("1")) {
                rated.add(backend.moreApps.getJSONObject(i));
            }
        }
        // At least two rated apps are needed for the clicks on rows 0 and 1. At least one unrated
        // app is needed so the filtering is actually tested.
        assertTrue(rated.size() >= 2 && rated.size() < backend.moreApps.length());
        MainActivity main = startApp("5101");

        tap(main.findViewById(R.id.imgMoreApp));
        MoreappsActivity more = follow(main, MoreappsActivity.class);
        RecyclerView list = more.findViewById(R.id.recycler_view1);
        // The wait holds until the adapter is set and row 1 has a view holder, so both rows
        // clicked at the end are bound.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);

        assertEquals(rated.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < rated.size(); i++) {
            // RecyclerView binds only the rows near the visible area, so each row is scrolled to
            // and waited for before its views are read.
            list.scrollToPosition(i);
            int row = i;
            waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(rated.get(i).getString("appName"), text(item.findViewById(R.id.txtAppName)));
            assertEquals(rated.get(i).getString("appOther1"), text(item.findViewById(R.id.txtReferCode)));
            ImageView icon = item.findViewById(R.id.imgAppIcon);
            // Each icon still shows the bt_loading drawable, identified by the resource id it was
            // created from.
            assertEquals(R.drawable.bt_loading, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // Both the card and its Install button open the app's appLink with ACTION_VIEW.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview1).performClick();
        Intent open = nextStarted(more);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(rated.get(0).getString("appLink")), open.getData());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtInstall).performClick();
        assertEquals(Uri.parse(rated.get(1).getString("appLink")), nextStarted(more).getData());
    }

    @Test
    public void pagesShowTheirHtmlAndBackClosesThem() {
        MainActivity main = startApp("5102");
        // Each row holds the drawer position, the activity it starts, the expected title, and the
        // appSetting key that holds the page's HTML.
        Object[][] pages = {
                {3, PrivacyPolicyActivity.class, "privacy Policy", "Privacy_Policy"},
                {4, TermsActivity.class, "Terms & Conditions", "Terms"},
                {5, ContactUsActivity.class, "Contact Us", "Contact_us"}};
        for (Object[] page : pages) {
            tapDrawerRow(main, (Integer) page[0]);
            @SuppressWarnings("unchecked")
            Activity screen = follow(main, (Class<Activity>) page[1]);

            assertEquals(page[2], text(screen.findViewById(R.id.txtAppbarList)));
            WebView web = screen.findViewById(R.id.txtInformtation);
            // The shadow WebView records the data last passed to loadDataWithBaseURL, which must
            // be the setting's HTML unchanged.
            assertEquals(backend.appSetting.optString((String) page[3]), shadowOf(web).getLastLoadDataWithBaseURL().data);
            tap(screen.findViewById(R.id.imgBackList));
            assertTrue(screen.isFinishing());
        }
    }

    /**
     * Row 6 is Rate Us, and the dialog it shows is returned.
     */
    private static Dialog openRateUs(MainActivity main) {
        tapDrawerRow(main, 6);
        return shownDialog();
    }

    @Test
    public void rateUsWriteAReviewOpensTheAppLink() {
        MainActivity main = startApp("5103");
        Dialog dialog = openRateUs(main);

        // Write a Review opens app_update_link and closes the dialog.
        dialog.findViewById(R.id.txtOk).performClick();

        Intent open = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(backend.appSetting.optString("app_update_link")), open.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateUsIgnoreClosesTheDialog() {
        MainActivity main = startApp("5104");
        Dialog dialog = openRateUs(main);

        assertEquals("Ignore", text(dialog.findViewById(R.id.txtNo)));
        // Ignore closes the dialog and starts no activity.
        dialog.findViewById(R.id.txtNo).performClick();

        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
