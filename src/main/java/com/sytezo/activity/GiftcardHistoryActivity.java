/*
 * Shows a list of gift card redemption records for the user identified by the stored token and
 * unique id, plus a randomly chosen banner ad. onCreate binds the views and calls callWebService,
 * which posts an encrypted JSON body. The asynchronous callback hides the progress dialog and,
 * when the body is non-null, passes the string to parseResponse. parseResponse builds
 * GiftCardHistory objects and hands them to showCreaditHistory, which either fills the ListView
 * through the inner adapter or shows the empty-state message; tapping a row shows that record's
 * reason in a dialog. The field pd is shared by showProgressDialog and hideProgressDialog, which
 * must run in that order.
 */
package com.sytezo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sytezo.Application;
import com.sytezo.R;
import com.sytezo.model.GiftCardHistory;
import com.sytezo.retrofit.RetroClient;
import com.sytezo.utils.NetworkConnection;
import com.sytezo.utils.SeconGenerate;
import com.sytezo.utils.Tiamo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.ArrayList;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftcardHistoryActivity extends Activity {

    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.txtGiftCardMessage)
    TextView txtGiftCardMessage;
    @BindView(R.id.layoutbg)
    LinearLayout layoutbg;
    Unbinder unbinder;
    /**
     * Progress dialog for the history request. showProgressDialog creates a new one each time, and
     * hideProgressDialog resets it to null, so it is non-null only between those two calls.
     */
    ProgressDialog pd;
    private boolean mAdIsLoading;

    /**
     * Records from the last parsed response, in server order. Each parse replaces this with a new
     * list, and the click handler reads the tapped entry from it.
     */
    ArrayList<GiftCardHistory> arrayCreaditHistory;
    private PublisherInterstitialAd mInterstitialAd;
    GiftCardHistoryListAdapter giftcardHistoryListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_card_history);
        // Binding must come before any use of a @BindView field, or txtAppbarList and layoutbg
        // below would still be null.
        ButterKnife.bind(this);
        txtAppbarList.setText("Gift Card History");

        layoutbg.setVisibility(View.VISIBLE);

        // The request is only queued here and its result is handled later in the callback, so the
        // banner setup below does not wait on the network.
        callWebService();
        /* Show Add banner of ad mob */
        int p = 0;
        // With p = 0 this is nextInt(5) + 0, a uniform value from 0 to 4. Values 0 to 3 select
        // banners 1 to 4, and 4 falls to the else branch and selects banner 5.
        int randomNum = new Random().nextInt((4 - p) + 1) + p;

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        // The layout must contain layoutViewAdd as a LinearLayout, otherwise the cast throws; a
        // missing id gives null and a NullPointerException at addView.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.layoutViewAdd);

        if (randomNum == 0) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (randomNum == 1) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        } else if (randomNum == 2) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        } else if (randomNum == 3) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        } else {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }

        adContainer.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Sends the history request only when a network is available; otherwise it shows an alert
     * dialog and makes no request. Exceptions raised while building the request are printed and
     * not rethrown.
     */
    private void callWebService() {
        if (NetworkConnection.isNetworkAvailable(this))//Check if network is available
        {
            // Shown before the request is built so that it covers the whole round trip; both
            // callback paths dismiss it, and so does a failure to build the request.
            showProgressDialog();
            try {
                JSONObject jsonParams = new JSONObject();
                // The stored token is first passed through Tiamo.decrypt, and the resulting bytes
                // become the String fed to SeconGenerate below.
                String token = new String(Tiamo.decrypt(Application.preferences.gettoken()));

                SeconGenerate crypt = new SeconGenerate();
                // Both values sent to the server go through the same SeconGenerate instance and
                // bytesToHex, so the JSON body carries only hex strings.
                String tocken_id = SeconGenerate.bytesToHex(crypt.encrypt(token));
                String uniqueId = SeconGenerate.bytesToHex(crypt.encrypt(Application.preferences.getunique_id()));
                // The decrypted value is passed as the first argument to doRedeemhistory,
                // alongside the JSON body.
                String url = new String(Tiamo.decrypt("66739e6d51817442e3df05f23fd68439decf1fac99def75b3397a2a3f73163c0"));

                jsonParams.put("token", tocken_id);
                jsonParams.put("uniqueId", uniqueId);

                // The JSON object's text becomes the raw request body, with a UTF-8 JSON media
                // type.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams.toString());
                RetroClient.getApiService().doRedeemhistory(url,body).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Hidden before the body is checked, so an empty or unparseable reply
                        // still clears the dialog.
                        hideProgressDialog();
                        // A null body, as Retrofit gives for a non-2xx reply, leaves the screen
                        // unchanged: neither the list nor the empty message is updated.
                        if (response.body() != null) {
                            GiftcardHistoryActivity.this.parseResponse(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable th) {
                        // On a transport failure only the dialog is dismissed, and no message is
                        // shown.
                        hideProgressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                hideProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressDialog();
            }
        } else {
            // Offline path: a translucent full-screen dialog with the check_connection text. OK
            // only dismisses it and does not retry.
            final Dialog dialog = new Dialog(GiftcardHistoryActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMessage = dialog.findViewById(R.id.taxtMessage);
            txtMessage.setText(R.string.check_connection);
            dialog.show();

            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }
    }

    /**
     * Expects an object holding a data array of history records and maps each element to a
     * GiftCardHistory. optInt and optString give 0 or an empty string for absent keys, so a record
     * with missing fields still appears. A missing or non-array data key throws JSONException
     * before showCreaditHistory runs, so the list on screen is not touched.
     */
    private void parseResponse(String response) {
        arrayCreaditHistory = new ArrayList<>();
        try {
            JSONObject jobj = new JSONObject(response);
            JSONArray jarry = jobj.getJSONArray("data");

            // Records keep the server's order. For example, a data array of three objects becomes
            // list indexes 0 to 2, which are also the ListView positions the click handler uses.
            for (int i = 0; i < jarry.length(); i++) {
                JSONObject jData = jarry.getJSONObject(i);
                GiftCardHistory giftCardHistory = new GiftCardHistory();

                giftCardHistory.setHistoryId(jData.optInt("history_id"));
                giftCardHistory.setUniqueId(jData.optString("unique_id"));
                giftCardHistory.setFirstName(jData.optString("first_name"));
                giftCardHistory.setLastName(jData.optString("last_name"));
                giftCardHistory.setCardType(jData.optString("card_type"));
                giftCardHistory.setPayTM(jData.optString("paytm"));
                giftCardHistory.setPayPal(jData.optString("paypal"));
                giftCardHistory.setPrice(jData.optString("price"));
                giftCardHistory.setPoint(jData.optString("point"));
                giftCardHistory.setDate(jData.optString("date"));
                giftCardHistory.setStatus(jData.optString("status"));
                giftCardHistory.setBrandName(jData.optString("gift_card_name"));
                // The key is read exactly as Reason, with a capital R; this text is what a tapped
                // row displays.
                giftCardHistory.setReason(jData.optString("Reason"));

                arrayCreaditHistory.add(giftCardHistory);

            }

            showCreaditHistory(arrayCreaditHistory);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty list shows didnotplacerequest in txtGiftCardMessage. Otherwise the message is
     * hidden, a new adapter replaces any previous one, and the row click handler is attached.
     */
    private void showCreaditHistory(ArrayList<GiftCardHistory> arrayCreaditHistory) {
        if (arrayCreaditHistory.size() > 0) {

            txtGiftCardMessage.setVisibility(View.GONE);

            giftcardHistoryListAdapter = new GiftCardHistoryListAdapter(this, arrayCreaditHistory);
            listView.setAdapter(giftcardHistoryListAdapter);

            // The position indexes the same list the adapter was built from. The parameter shadows
            // the field, but parseResponse passes the field itself, so both refer to one list.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    final Dialog dialog = new Dialog(GiftcardHistoryActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_dialog);
                    TextView txtMessage = dialog.findViewById(R.id.taxtMessage);
                    txtMessage.setText(arrayCreaditHistory.get(position).getReason());
                    dialog.show();

                    TextView txtOk = dialog.findViewById(R.id.txtOk);
                    txtOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });

        } else {
            txtGiftCardMessage.setVisibility(View.VISIBLE);
            txtGiftCardMessage.setText(R.string.didnotplacerequest);
        }
    }



    /**
     * Adapter over the parsed history list. Item ids are plain positions, and rows are reused
     * through ViewHolder objects stored as view tags.
     */
    class GiftCardHistoryListAdapter extends BaseAdapter {
        ArrayList<GiftCardHistory> listGiftCardHistoy;
        Context context;

        public GiftCardHistoryListAdapter(Context context, ArrayList<GiftCardHistory> listGiftCardHistoy) {
            this.listGiftCardHistoy = listGiftCardHistoy;
            this.context = context;
        }

        @Override
        public int getCount() {
            return listGiftCardHistoy.size();
        }

        @Override
        public Object getItem(int position) {
            return listGiftCardHistoy.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftcardHistoryActivity.ViewHolder holder;
            View rowView = convertView;
            // The first use of a row inflates it and caches its child views in a ViewHolder stored
            // as the tag. A recycled convertView returns the cached holder instead of searching
            // its children again.
            if (convertView == null) {
                holder = new GiftcardHistoryActivity.ViewHolder();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a null parent, the inflater does not apply the layout parameters declared
                // on the row's root element.
                rowView = inflater.inflate(R.layout.task_gifcard_history, null);
                holder.txtPaytm = rowView.findViewById(R.id.txtPaytm);
                holder.txtEmailOrMobileNo = rowView.findViewById(R.id.txtEmailOrMobileNo);
                holder.txtCreaditPOint = rowView.findViewById(R.id.txtCreaditPOint);
                holder.txtDate = rowView.findViewById(R.id.txtDate);
                holder.txtStatus = rowView.findViewById(R.id.txtStatus);
                holder.txtBrand = rowView.findViewById(R.id.txtBrand);
                holder.relativeLayout = rowView.findViewById(R.id.relativeLayout);
                rowView.setTag(holder);
            } else {
                holder = (GiftcardHistoryActivity.ViewHolder) convertView.getTag();
            }

            // The price follows a rupee sign; for example, a price of 50 shows as ₹50.
            holder.txtPaytm.setText("\u20b9" + listGiftCardHistoy.get(position).getPrice());
            holder.txtEmailOrMobileNo.setText(listGiftCardHistoy.get(position).getPayTM());
            // Status strings map as follows: 0 shows Requested in the row's text colour, 1 shows
            // Successful in black, 2 shows Cancelled in the coffee colour, and any other status
            // shows nothing. optString never returns null here, so equalsIgnoreCase is always
            // called on a string.
            if (listGiftCardHistoy.get(position).getStatus().equalsIgnoreCase("0")) {
                holder.txtStatus.setText("Requested");
                holder.txtStatus.setTextColor(holder.txtDate.getTextColors());
            } else if (listGiftCardHistoy.get(position).getStatus().equalsIgnoreCase("1")) {
                holder.txtStatus.setText("Successful");
                holder.txtStatus.setTextColor(getResources().getColor(R.color.colorBlack));
            } else if (listGiftCardHistoy.get(position).getStatus().equalsIgnoreCase("2")) {
                holder.txtStatus.setText("Cancelled");
                holder.txtStatus.setTextColor(getResources().getColor(R.color.colorCofee));
            } else {
                holder.txtStatus.setText("");
            }
            holder.txtDate.setText(listGiftCardHistoy.get(position).getDate());
            // Every occurrence of .0 is replaced by a space before Credits is appended. For
            // example, point 100.0 becomes "100 " and then "100  Credits".
            holder.txtCreaditPOint.setText(listGiftCardHistoy.get(position).getPoint().replace(".0", " ") + " Credits");

            return rowView;
        }
    }

    /**
     * Caches a row's child views so that getView can skip findViewById on recycled rows.
     */
    private class ViewHolder {

        TextView txtCreaditPOint, txtDate, txtStatus, txtPaytm, txtEmailOrMobileNo;
        RelativeLayout relativeLayout;
        ImageView txtBrand;

    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }


    /**
     * Creates a new dialog on every call and stores it in pd. Because it cannot be cancelled by
     * back or by an outside tap, only hideProgressDialog closes it.
     */
    public void showProgressDialog() {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    /**
     * Dismisses only a dialog that is still showing, and swallows exceptions from dismiss, such as
     * IllegalArgumentException when its window is no longer attached. The finally block always
     * sets pd to null, so a second call does nothing.
     */
    public void hideProgressDialog() {
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception ex) {
        } finally {
            pd = null;
        }
    }

}
