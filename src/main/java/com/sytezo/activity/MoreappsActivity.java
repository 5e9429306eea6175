/*
 * Fetches a list of other apps from a server and shows it as a vertical list. onCreate binds the
 * views and sets the list layout, then calls getAppList. When offline, getAppList shows a message
 * dialog. Otherwise it decrypts a request parameter, starts an asynchronous Retrofit call and
 * keeps a blocking progress dialog up until the call answers. A non-null body goes to
 * parseJsonResponse, which keeps only entries whose appRate is "1" and hands them to
 * parseLisResponse, where a fresh adapter replaces any earlier one. Tapping a row or its install
 * label opens that entry's appLink.
 */
package com.sytezo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sytezo.Application;
import com.sytezo.R;
import com.sytezo.retrofit.RetroClient;
import com.sytezo.utils.MoreApps;
import com.sytezo.utils.NetworkConnection;
import com.sytezo.utils.SeconGenerate;
import com.sytezo.utils.Tiamo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreappsActivity extends Activity {
    private static final String TAG = "MoreappsActivity";
/**
 * Rebuilt on every parse and holds only entries whose appRate is "1".
 */
ArrayList<MoreApps> arrayMoreApps;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerView.Adapter recyclerView_Adapter;
/**
 * Shared by showProgressDialog and hideProgressDialog; it is null again after any hide.
 */
ProgressDialog pd;
@BindView(R.id.recycler_view1) RecyclerView recycler_view1;
    @BindView(R.id.imgBackList) ImageView imgBackList;
    Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_apps_activity);
// Must follow setContentView, because the views are looked up in the inflated layout;
// recycler_view1 is null before this call.
ButterKnife.bind(this);
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recycler_view1.setLayoutManager(recyclerViewLayoutManager);
        // Runs on every creation, so a configuration change that recreates the activity requests
        // the list again.
        getAppList();
    }
    @OnClick(R.id.imgBackList)
    public void onclickback(){
        finish();
    }

    public void getAppList() {
        // The network check comes first; the offline branch sends no request and creates no
        // progress dialog.
        if(NetworkConnection.isNetworkAvailable(this)) {
            // Shown before the call is enqueued; the response path, the failure path and the catch
            // block each hide it.
            showProgressDialog();
            try {
                Tiamo tiamo = new Tiamo();
            // The token is decrypted but not used by the request below; if the stored value cannot
            // be decrypted, the catch block logs the failure and hides the progress dialog.
            String token=new String(tiamo.decrypt(Application.preferences.gettoken()));
                SeconGenerate seconGenerate = new SeconGenerate();
                // The request argument is kept encrypted and decrypted by the same Tiamo instance
                // before each call.
                String moreAppsParam = new String(tiamo.decrypt("fd7930db0fccc280c54b4011fc2674def306b119b335e0d27000b9a5750ba866"));
                Call<String> call = RetroClient.getApiService().getMoreApp(moreAppsParam);
                // enqueue runs the request off the main thread; on Android, Retrofit delivers
                // these callbacks on the main thread by default, which lets them touch the dialog
                // and the list.
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgressDialog();
                        Log.e(TAG,"onResponse body: "+response.body());


                        // A null body, as on a non-2xx status, only dismisses the dialog and
                        // leaves the list without an adapter.
                        if(response.body() != null) {
                            parseJsonResponse(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
                    }
                });
            } catch  (Exception e){
                // Reached when building the request throws, for example during decryption, so
                // nothing was enqueued.
                e.printStackTrace();
                hideProgressDialog();
            }
        }else{
            // Full-screen message whose OK button only dismisses it; the load is not retried.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
            dialog.show();
            dialog.findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
        }

    }

    public void showProgressDialog()
    {
        // Each call creates a new dialog and overwrites pd, so every show must be paired with
        // exactly one hide.
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        // The user cannot cancel it with back or an outside touch, so it stays until
        // hideProgressDialog runs.
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }
    public void hideProgressDialog()
    {
        try
        {
            // dismiss can throw IllegalArgumentException once the window is detached, for example
            // after the activity finished; every exception is caught so the caller's callback
            // continues.
            if (null != pd && pd.isShowing()) {
                pd.dismiss();
            }
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        catch (Exception e) {}
        finally {
            // Cleared in finally, so a second hide does nothing.
            pd = null;
        }
    }
  /**
   * optInt and optString return 0 and "" for missing keys, so absent fields never throw. Malformed
   * JSON or a missing "data" array ends parsing with no entries. A bad element at index i keeps
   * only entries 0..i-1.
   */
  private void parseJsonResponse(String  res) {
       arrayMoreApps = new ArrayList<>();

             try {

                JSONObject obj = new JSONObject(res);
                // The "response" flag is read but does not affect parsing.
                boolean response  = obj.optBoolean("response");
                JSONArray jsonarray = obj.getJSONArray("data");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonObj = jsonarray.getJSONObject(i);
                    MoreApps moreApps=new MoreApps();
                     moreApps.setId(jsonObj.optInt("id"));
                     moreApps.setAppName(jsonObj.optString("appName"));
                     moreApps.setBannerAdd_1(jsonObj.optString("bannerAdd_1"));
                     moreApps.setBannerAdd_2(jsonObj.optString("bannerAdd_2"));
                     moreApps.setFullScreen_1(jsonObj.optString("fullScreen_1"));
                     moreApps.setFullScreen_2(jsonObj.optString("fullScreen_2"));
                     moreApps.setAppLink(jsonObj.optString("appLink"));
                     moreApps.setAppVersion(jsonObj.optString("appVersion"));
                     moreApps.setAppRate(jsonObj.optString("appRate"));
                     moreApps.setMoreApps(jsonObj.optString("moreApps"));
                     moreApps.setAppOther1(jsonObj.optString("appOther1"));
                     moreApps.setAppOther2(jsonObj.optString("appOther2"));
                    // For example, appRate "1" is kept, while "0" or a missing value ("") is
                    // skipped.
                    if(moreApps.getAppRate().equalsIgnoreCase("1")){
                        arrayMoreApps.add(moreApps);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        // Runs even after a JSONException, so the adapter always gets a list, possibly empty.
        parseLisResponse(arrayMoreApps);

    }
    public void parseLisResponse( ArrayList<MoreApps> arrayGifartIdea)
    {
        // A new adapter each time; it holds the passed list by reference.
        recyclerView_Adapter = new RecyclerViewAdapter ( this,arrayGifartIdea);  // Setting recyclerView_Adapter to RecyclerView.
        recycler_view1.setAdapter(recyclerView_Adapter);
    }
    /**
     * Builds one more_apps_item row per entry, with the name, appOther1 as the refer-code text and
     * appOther2 as the icon URL.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>
    {
        Context context ;
        ArrayList<MoreApps> arrayGiftCard;
        public RecyclerViewAdapter(Context context ,ArrayList<MoreApps> arrayGiftIdea){
            this.arrayGiftCard = arrayGiftIdea;
            this.context =context;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

               // attachToRoot is false because RecyclerView attaches the row itself.
               View view = LayoutInflater.from(context).inflate(R.layout.more_apps_item,parent,false);
                ViewHolder viewHolder = new ViewHolder(view);
                return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder,  final int position) {
            // parseJsonResponse already filters on this, so it holds for every row built from its
            // list.
            if(arrayGiftCard.get(position).getAppRate().equalsIgnoreCase("1")) {
                holder.txtAppName.setText(arrayGiftCard.get(position).getAppName());
                holder.txtReferCode.setText(arrayGiftCard.get(position).getAppOther1());
                // An empty appOther2 shows the loading drawable. Otherwise the value is loaded as
                // the icon URL, with that drawable shown while loading and on error.
                if (arrayGiftCard.get(position).getAppOther2().length() == 0) {
                    Picasso.with(context).load(String.valueOf(context.getResources().getDrawable(R.drawable.bt_loading)))
                            .placeholder(context.getResources().getDrawable(R.drawable.bt_loading))
                            .error(context.getResources().getDrawable(R.drawable.bt_loading))
                            .into(holder.imgAppIcon);
                } else {
                    Picasso.with(context).load(arrayGiftCard.get(position).getAppOther2())
                            .placeholder(context.getResources().getDrawable(R.drawable.bt_loading))
                            .error(context.getResources().getDrawable(R.drawable.bt_loading))
                            .into(holder.imgAppIcon);
                }
                // position is captured as final, and the entry is looked up again when the click
                // happens.
                holder.txtInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // appLink is parsed as a URI and handed to any app that handles VIEW for
                        // it. NEW_TASK starts that app in its own task.
                        Intent viewIntent =
                                new Intent("android.intent.action.VIEW", Uri.parse(arrayGiftCard.get(position).getAppLink()));
                        viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(viewIntent);
                    }
                });

                // Tapping the whole card does the same as tapping the install label.
                holder.cardview1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent viewIntent =
                                new Intent("android.intent.action.VIEW", Uri.parse(arrayGiftCard.get(position).getAppLink()));
                        viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(viewIntent);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return arrayGiftCard.size();
        }




        /**
         * Caches the row's view lookups. txtAppNameDescription is found here but never set by
         * onBindViewHolder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{

              public ImageView imgAppIcon;
              public TextView txtAppName,txtAppNameDescription,txtInstall,txtReferCode;
            public CardView cardview1;

            public ViewHolder(final View itemView) {

                super(itemView);
                imgAppIcon = (ImageView) itemView.findViewById(R.id.imgAppIcon);
                txtAppName = (TextView) itemView.findViewById(R.id.txtAppName);
                txtAppNameDescription = (TextView) itemView.findViewById(R.id.txtAppNameDescription);
                txtInstall = (TextView) itemView.findViewById(R.id.txtInstall);
                // No cast is needed because findViewById's generic return type is inferred as
                // TextView.
                txtReferCode = itemView.findViewById(R.id.txtReferCode);
                cardview1 = (CardView)itemView.findViewById(R.id.cardview1);
            }
        }
    }
}
