/*
 * Runs the app's main screen: a toolbar with a navigation drawer whose menu is a RecyclerView, and
 * a content area whose fragments are swapped through replaceFragment. A drawer tap either swaps a
 * fragment and retitles the toolbar, or starts a separate activity or a rate-us dialog. Each
 * fragment's simple class name serves as both its tag and its back-stack entry name. That lets
 * replaceFragment reuse an existing entry and lets onBackPressed restore the toolbar for whatever
 * fragment is uncovered. Labels such as the inbox count, balance, name and phone number are read
 * from the shared Application.preferences when an UpdateValue callback runs. Static helpers also
 * Base64-decode text and decrypt it with AES in CBC mode.
 */
package com.sytezo;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytezo.activity.ContactUsActivity;
import com.sytezo.activity.PrivacyPolicyActivity;
import com.sytezo.activity.TermsActivity;
import com.sytezo.fragment.GiftCardFragment;
import com.sytezo.fragment.HomeFragment;
import com.sytezo.fragment.InviteFragment;
import com.sytezo.fragment.NotificationListtFragment;
import com.sytezo.fragment.ProfileFragment;
import com.sytezo.utils.UpdateValue;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Implements UpdateValue so callers holding this activity can ask it to refresh the inbox badge,
 * balance or profile labels, or to move to the gift card screen.
 */
public class MainActivity extends AppCompatActivity implements UpdateValue {
    private static final String TAG = "MainActivity";
    RecyclerView.Adapter recyclerView_Adapter;
    RecyclerView list;
    private String[] screenTitles;
    private Drawable[] screenIcons;
    TextView txtNertBalance,txtMobileNo,txtName;
    TextView txtGiftcardHistory,txtAppbarList;
    ImageView imgDailyCheckIn;
    /**
     * Current progress dialog, set by showProgressbar and cleared by hideProgressbar.
     */
    ProgressDialog pd;
    @BindView(R.id.txtInboxCount)
    TextView txtInboxCount;
    @BindView(R.id.layoutProfile)
    RelativeLayout layoutProfile;
    ImageView circularImageView;
    @BindView(R.id.layoutInbox)
    RelativeLayout layoutInbox;
    NavigationView slidingRootNav;
    Toolbar toolbar;
    int ifragmnet=0;
    int row_index=0;

    public static int messageCount=0;

    /**
     * Passed to the adapter and compared with each row's position in onBindViewHolder to pick the
     * title colour.
     */
    int posofItem=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the generated binder looks the annotated
        // views up in the inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        // Extras are only logged here; nothing in this method acts on them.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                Log.d(TAG, "Key: " + key + " Value: " + value);
            }
        }
        circularImageView=(ImageView)findViewById(R.id.imageViewProfile);
        // Clears every notification this app still shows in the status bar whenever the main
        // screen is created.
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        slidingRootNav = (NavigationView)findViewById(R.id.nav_view);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home button to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle  toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        // Both arrays come from resources and are indexed by the same row position in the adapter,
        // so they must list the same number of entries.
        screenIcons = loadScreenIcons();
        screenTitles = loadScreenTitles();
        list = (RecyclerView) findViewById(R.id.list);
        txtNertBalance=(TextView)findViewById(R.id.txtNertBalance);
        txtGiftcardHistory=(TextView)findViewById(R.id.txtGiftcardHistory);
        txtAppbarList=(TextView)findViewById(R.id.txtAppbarList);
        txtName=(TextView)findViewById(R.id.txtName);
        txtMobileNo=(TextView)findViewById(R.id.txtMobileNo);
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Needs txtAppbarList and layoutInbox, so it must stay after they are bound and looked up;
        // it also makes Home the first back-stack entry, which onBackPressed relies on.
        showHomeFragment("");
        recyclerView_Adapter = new RecyclerViewAdapter( this,screenTitles, screenIcons,posofItem);
        list.setAdapter(recyclerView_Adapter);
        // Application.preferences is already set here because the Application object's onCreate
        // runs before any activity is created.
        txtName.setText(Application.preferences.getfirstName());
        txtMobileNo.setText(Application.preferences.getpaytm_no());
    }
    @OnClick(R.id.layoutInbox)
    public void onclickNotification(){
        showNotification("main");
    }

    @Override
    public void updateInbox() {
        if(Application.preferences.getnotification()>0){
            txtInboxCount.setVisibility(View.VISIBLE);
            txtInboxCount.setText(""+Application.preferences.getnotification());
        }else{
            txtInboxCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The inbox button is hidden while the notification list is on screen, and the other show
     * methods make it visible again; the data argument is not read.
     */
    private void showNotification(String data) {
        layoutInbox.setVisibility(View.INVISIBLE);
        txtAppbarList.setText("Notification");
        replaceFragment(new NotificationListtFragment(), NotificationListtFragment.class.getSimpleName());
    }

    /**
     * Drawer menu adapter with one row per title and the icon at the same index.
     */
    public class RecyclerViewAdapter
            extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private String[] screenTitles;
        private Drawable[] screenIcons;
        Context context;
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView title;
            public RelativeLayout layoutItem;
            public  TextView txtCoin;
            public ViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.icon);
                title = (TextView) itemView.findViewById(R.id.title);
                layoutItem = (RelativeLayout) itemView.findViewById(R.id.layoutItem);
                txtCoin = (TextView) itemView.findViewById(R.id.txtCoin);
            }
        }
        /**
         * Keeps the arrays by reference; the row count comes from the titles.
         */
        public RecyclerViewAdapter(Context context,String[] titles, Drawable[] icons,int vposition) {
            // receiving parameter from activity
            this.screenTitles = titles;
            this.screenIcons = icons;
            this.context=context;
        }
        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View drawerItemView = inflater.inflate(R.layout.item_option, parent, false);
            RecyclerViewAdapter.ViewHolder viewHolder = new RecyclerViewAdapter.ViewHolder(drawerItemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder,
                                     final int position) {
            // A null icon, left by a resource entry with no id, gives a row with no image.
            holder.icon.setImageDrawable(screenIcons[position]);
            holder.title.setText(screenTitles[position]);
            holder.txtCoin.setVisibility(View.GONE);
            if(position==0){
                holder.title.setTextColor(getResources().getColor(R.color.colorDarkPink));
            }
            if(position==1){
                holder.title.setTextColor(getResources().getColor(R.color.colorDarkGreen));
            }
            if(position==2){
                holder.title.setTextColor(getResources().getColor(R.color.colorSkyepe));
            }
            if(position==3){
                holder.title.setTextColor(getResources().getColor(R.color.colorPurple));
            }
            // position is final so each listener keeps the row it was bound for: rows 0 to 2 swap
            // fragments, 3 to 5 start activities, 6 opens the rating dialog, and any other row
            // only closes the drawer.
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    row_index=position;
                    // Rebinds every visible row so their colours are redrawn.
                    notifyDataSetChanged();
                        if(position==0) {
                            showHomeFragment("");
                        }else if(position==1){
                            showGiftCard("");
                        }else if(position==2){
                            showInvite("");
                        }else if(position==3){
                            showPrivacyPolicy();
                        }else if(position==4){
                            showTerms();
                        }else if(position==5){
                            showCotactUs();
                        }else if(position==6){
                            showRateUs("");
                        }
                        // The drawer closes after every tap, including taps that start another
                        // activity.
                        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
                        drawerLayout.closeDrawer(Gravity.START);
                }
            });
            // This runs after the per-row colours above and sets the title colour last: one colour
            // for the row equal to posofItem, another for every other row.
            if (posofItem == position) {
                holder.title.setTextColor(Color.parseColor("#36245a"));
            } else {
                holder.title.setTextColor(Color.parseColor("#432D71"));
            }
        }

        @Override
        public int getItemCount() {
            return screenTitles.length;
        }
    }
    private String[] loadScreenTitles() {
        return getResources().getStringArray(R.array.ld_activityScreenTitles);
    }
    /**
     * Resolves each entry of the icon array resource to a Drawable; entries with no resource id
     * make getResourceId return its default 0, and those slots stay null.
     */
    private Drawable[] loadScreenIcons() {
        TypedArray screenIconsTypedArray = getResources().obtainTypedArray(
                R.array.ld_activityScreenIcons);
        Drawable[] icons = new Drawable[screenIconsTypedArray.length()];
        for (int i = 0; i < screenIconsTypedArray.length(); i++) {
            int id = screenIconsTypedArray.getResourceId(i, 0);
            if (id != 0) {
                icons[i] = ContextCompat
                        .getDrawable(this, id);
            }
        }
        // The TypedArray must be recycled once, after the last read from it.
        screenIconsTypedArray.recycle();
        return icons;
    }

    private void showTerms(){
        Intent intent=new Intent(MainActivity.this,TermsActivity.class);
        startActivity(intent);
    }
    private void showPrivacyPolicy(){
        Intent intent=new Intent(MainActivity.this,PrivacyPolicyActivity.class);
        startActivity(intent);
    }
    private void showCotactUs(){
        Intent intent=new Intent(MainActivity.this,ContactUsActivity.class);
        startActivity(intent);
    }


    private void showInvite(String data) {
        txtAppbarList.setText("Invite");
        layoutInbox.setVisibility(View.VISIBLE);
        replaceFragment(new InviteFragment(), InviteFragment.class.getSimpleName());
    }
    /**
     * Makes the inbox button visible, then picks between the profile form and the gift card list;
     * data is not read.
     */
    private void showGiftCard(String data) {
        layoutInbox.setVisibility(View.VISIBLE);
        // A stored profile_update equal to "0", compared ignoring case, sends the user to the
        // profile form; any other value shows gift cards.
        if(Application.preferences.getprofile_update().equalsIgnoreCase("0")){
            txtAppbarList.setText("Profile");
            replaceFragment(new ProfileFragment(), ProfileFragment.class.getSimpleName());
        }else {
            txtAppbarList.setText("Gift Card");
            replaceFragment(new GiftCardFragment(), GiftCardFragment.class.getSimpleName());
        }
    }
    private void showHomeFragment(String data) {
        txtAppbarList.setText("Home");
        layoutInbox.setVisibility(View.VISIBLE);
        replaceFragment(new HomeFragment(), HomeFragment.class.getSimpleName());
    }
    /**
     * Shows a full-screen translucent dialog. Write a Review opens the stored app_update_link with
     * ACTION_VIEW and closes the dialog, and Ignore only closes it.
     */
    private void showRateUs(String data){
        txtGiftcardHistory.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_rate_us);
        LinearLayout viewHorizontal, layoutVertical;
        viewHorizontal = (LinearLayout) dialog.findViewById(R.id.viewHorizontal);
        layoutVertical = (LinearLayout) dialog.findViewById(R.id.layoutVerical);
        TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
        viewHorizontal.setVisibility(View.VISIBLE);
        layoutVertical.setVisibility(View.VISIBLE);
        taxtMessage.setText("If you like our game, please take a moment and submit a review. It will be helping us to understand your experince better way. Feel free to ignore. ");
        dialog.show();
        TextView txtOk, txtNo;
        txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        txtOk.setText("Write a Review");
        txtNo = (TextView) dialog.findViewById(R.id.txtNo);
        txtNo.setText("Ignore");
        txtNo.setVisibility(View.VISIBLE);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(Application.preferences.getapp_update_link()));
                // Starts the viewer in a new task, without a transition animation, clearing any
                // activities above it if it is already running.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                dialog.dismiss();
            }
        });
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    private void showContactUs(String data){
        txtGiftcardHistory.setVisibility(View.GONE);
    }
    /**
     * Reuses a back-stack entry named tag if one exists; otherwise it adds the given fragment as a
     * new entry. Example: with Home, GiftCard and Invite stacked, asking for GiftCard pops Invite,
     * so the new GiftCard instance passed in is never used.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With flags 0, the pop removes every entry above the named one and keeps that entry. It
        // returns false when nothing was popped, either because no entry has that name or because
        // that entry is already on top.
        if (!fragmentManager.popBackStackImmediate(tag, 0)) {
            Fragment currentFragment = fragmentManager.findFragmentByTag(tag);

            // A fragment already attached under this tag, such as the one on top, is left as it
            // is, so asking for the fragment already shown changes nothing.
            if (currentFragment == null) {
                currentFragment = fragmentManager.findFragmentById(R.id.content);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.content, fragment, tag);
                // Each entry is named with its tag, which the pop above depends on.
                ft.addToBackStack(tag);
                ft.commit();
            }
        }
    }
    @Override
    public void updatebalance() {
        txtNertBalance.setText(""+Application.preferences.getnet_balance());
    }

    /**
     * Moves to the gift card screen directly, without the profile_update check that showGiftCard
     * makes and without retitling the toolbar.
     */
    @Override
    public void updateProfile() {
        replaceFragment(new GiftCardFragment(), GiftCardFragment.class.getSimpleName());
    }

    @Override
    public void updateParameter() {
        txtName.setText(Application.preferences.getfirstName());
        txtMobileNo.setText(Application.preferences.getpaytm_no());
    }

    /**
     * Shows a modal wait dialog that neither the back key nor an outside tap dismisses, so
     * hideProgressbar must be called to close it.
     */
    public void showProgressbar() {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    public void hideProgressbar() {
        // Does nothing when no dialog is showing; exceptions from dismiss are caught, and pd is
        // cleared in every case, so a second call is a no-op.
        try {
            if (null != pd && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
        } finally {
            pd = null;
        }
    }
    /**
     * Base64-decodes the text, then decrypts it with AES-CBC using the same 16 bytes derived from
     * key as both the key and the IV, and reads the plaintext as UTF-8. A wrong key or damaged
     * input surfaces as a GeneralSecurityException, such as BadPaddingException from the padding
     * check.
     */
    public static String dxd(String text, String key) throws GeneralSecurityException, IOException {
        byte[] data = Base64.decode(text, Base64.DEFAULT);
        byte[] keyBytes = getKeyBytes(key);
        byte[] iv = getKeyBytes(key);
        byte[] result = decrypt(data, keyBytes, iv);
        return new String(result, "UTF-8");
    }
    /**
     * For AES the key must be 16, 24 or 32 bytes and the IV 16 bytes. doFinal strips the PKCS5
     * padding and fails if the ciphertext length is not a multiple of 16.
     */
    public static byte[] decrypt(byte[] cipherText, byte[] key, byte[] initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(initialVector));
        byte[] result = cipher.doFinal(cipherText);
        return result;
    }
    /**
     * Always returns 16 bytes, which gives AES-128: the key's UTF-8 bytes are cut to the first 16
     * or right-padded with zero bytes. Example: a 3-byte key fills indexes 0 to 2 and leaves 13
     * zero bytes, and a 20-byte key loses its last 4.
     */
    private static byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes("UTF-8");
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }
    @Override
    public void onBackPressed() {
        // With one entry left, Home as added in onCreate, back closes the activity instead of
        // popping it and leaving an empty content area.
        if (this.getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
            // After the pop, restores the toolbar title and inbox button by calling the show
            // method that matches the tag of the fragment now on top.
            updateAppbar(this.getSupportFragmentManager().findFragmentById(R.id.content));
        }
    }
    private void updateAppbar(Fragment currentFragment) {
        if (currentFragment != null) {
            // Tags are the simple class names set through replaceFragment; a fragment with any
            // other tag, such as the profile form, leaves the toolbar unchanged.
            String tag = currentFragment.getTag().toString();
            if (tag.equals(HomeFragment.class.getSimpleName())) {
                showHomeFragment("");
            } else if (tag.equals(GiftCardFragment.class.getSimpleName())) {
                showGiftCard("");
            } else if (tag.equals(InviteFragment.class.getSimpleName())) {
                showInvite("");
            }else if (tag.equals(NotificationListtFragment.class.getSimpleName())) {
                showNotification("");
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        updateInbox();
    }
}
