/*
 * Shows the gift cards a user can still redeem in a list, with a randomly chosen banner ad and a
 * link to the redeem history. When the view is created it binds views, adds the banner and posts
 * the encrypted token and device id. The response's card and redeem arrays are matched by tag id,
 * and only cards without a redeem entry go to the nested adapter. Tapping a card checks the stored
 * balance and task flags before opening the redeem screen with that card's details. On resume the
 * balance is refreshed and, if the shared redeem flag is set, the list is cleared and fetched
 * again.
 */
package com.sytezo.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sytezo.Application;
import com.sytezo.MainActivity;
import com.sytezo.R;
import com.sytezo.activity.GiftWoucherRedeemActivty;
import com.sytezo.activity.GiftcardHistoryActivity;
import com.sytezo.model.GiftCard;
import com.sytezo.model.GiftCardRedeem;
import com.sytezo.retrofit.ApiService;
import com.sytezo.retrofit.RetroClient;
import com.sytezo.utils.NetworkConnection;
import com.sytezo.utils.Preferences;
import com.sytezo.utils.SeconGenerate;
import com.sytezo.utils.Tiamo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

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

public class GiftCardFragment extends Fragment {


    private static final String TAG = "GiftCardFragment";
    /**
     * Set in onCreateView; onResume and the failure toast both use it, so they rely on that having
     * run.
     */
    MainActivity mainActivity;
    /**
     * The progress dialog shown by showProgressDialog, or null once hideProgressDialog has run.
     */
    ProgressDialog pd;
    ArrayList<GiftCard> arrayGiftCard;
    /**
     * Despite the name, holds only the cards with no matching redeem entry, and it is filled only
     * when the redeem array is non-empty.
     */
    ArrayList<GiftCard> arrayGiftCardWithRedeem;
    ArrayList<GiftCardRedeem> arrayGiftCardRedeem;
    /**
     * The adapter last set by showList; it keeps a reference to whichever list it was given.
     */
    RecyclerView.Adapter recyclerView_Adapter;
    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    @BindView(R.id.txtHistory)
    TextView txtHistory;
    Unbinder unbinder;

    public GiftCardFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.giftcard_activity, container, false);
        // Binding must come before any use of recycler_view1 below, and the returned Unbinder is
        // kept in unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        mainActivity = (MainActivity) getActivity();

        recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view1.setLayoutManager(recyclerViewLayoutManager);

        addBanner(rootView);
        // The request is asynchronous, so the view is returned with an empty list that is filled
        // when the response arrives.
        callGiftCardList();
        return rootView;
    }

    /**
     * Creates a banner view in code, appends it to layoutViewAdd and starts an ad load with an
     * empty request.
     */
    private void addBanner(View rootView) {
        Random r = new Random();
        // Yields 0 to 4, one value per banner unit id: for example 3 picks banner4, and 4 falls to
        // the else branch and picks banner5.
        int i1 = r.nextInt(5);
        AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        LinearLayout layoutViewAdd = rootView.findViewById(R.id.layoutViewAdd);
        if (i1 == 0) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (i1 == 1) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner2());

        } else if (i1 == 2) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner3());
        } else if (i1 == 3) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner4());
        } else {
            adView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }
        layoutViewAdd.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * When offline, only shows a dismissible message and sends nothing; otherwise posts the
     * request and leaves the progress dialog up until a callback runs.
     */
    private void callGiftCardList() {
        if (NetworkConnection.isNetworkAvailable(getActivity())) {
            try {
                // The progress dialog is shown before the token and device id are processed. If
                // that step throws, the catch below logs it and hides the dialog.
                showProgressDialog();
                ApiService apiService= RetroClient.getApiService();
                JSONObject mainObject = new JSONObject();

                // The stored token is decoded with Tiamo, then re-encrypted with SeconGenerate and
                // hex-encoded, as is the unique id, so the body carries neither in its stored
                // form.
                byte[] decrypt= Tiamo.decrypt(Application.preferences.gettoken());
                String token = new String(decrypt);

                SeconGenerate aes = new SeconGenerate();
                String endcrypt_token = SeconGenerate.bytesToHex(aes.encrypt(token));
                String endcrypt_uniqueId = SeconGenerate.bytesToHex(aes.encrypt(Application.preferences.getunique_id()));


                // The endpoint path passed to the service is recovered from this fixed hex string
                // at call time.
                byte[] decrypt_endpoint= Tiamo.decrypt( "766c88d3c7ad0f22f4c62f6ce0977921e18fb78280fed66194eebf575e5e6f4d");
                String endpoint = new String(decrypt_endpoint);

                mainObject.put("token", endcrypt_token);
                mainObject.put("uniqueId", endcrypt_uniqueId);

                // The JSON body holds the two hex strings under token and uniqueId and is sent
                // with a UTF-8 JSON media type.
                Call<String> giftCardListCall = apiService.doGiftCardList(endpoint, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (mainObject.toString())));
                giftCardListCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgressDialog();

                        // A null body, as Retrofit gives for a non-success status, ends with the
                        // dialog hidden and the list unchanged.
                        if (response.body() != null) {
                            parseGiftCardResponse(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
                        Toast.makeText(mainActivity, R.string.check_connection, Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
                hideProgressDialog();
            }
        } else {
            // A full-screen translucent dialog with the shared message layout; its Ok text only
            // dismisses it.
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMessage = dialog.findViewById(R.id.taxtMessage);
            txtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Fresh lists are created on each call, so an earlier response's lists are replaced rather
     * than added to.
     */
    private void parseGiftCardResponse(String response) {
        arrayGiftCard = new ArrayList<>();
        arrayGiftCardRedeem = new ArrayList<>();
        arrayGiftCardWithRedeem = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);
            // getJSONArray throws when either key is missing, which lands in the catch and shows
            // nothing new; within items, optString and optInt give empty text and 0 for missing
            // fields.
            JSONArray array_giftcard = jsonObject.getJSONArray("giftcard");
            JSONArray array_giftcard_redeem = jsonObject.getJSONArray("giftcard_redeem");

            for (int i = 0; i < array_giftcard.length(); i++) {
                JSONObject jsonObjectGiftcard = array_giftcard.getJSONObject(i);
                GiftCard giftCard = new GiftCard();
                giftCard.setCard_type(jsonObjectGiftcard.optString("card_type"));
                giftCard.setName(jsonObjectGiftcard.optString("name"));
                giftCard.setPoint(jsonObjectGiftcard.optInt("point"));
                giftCard.setPrice(jsonObjectGiftcard.optString("price"));
                giftCard.setStatus(jsonObjectGiftcard.optString("Status"));
                giftCard.setGift_card_name(jsonObjectGiftcard.optString("gift_card_name"));
                giftCard.setTag_id(jsonObjectGiftcard.optString("tag_id"));
                // Every card starts as not redeemed with an empty reason; the matching below may
                // set the flag to 1.
                giftCard.setIsRedeemAvailable(0);
                giftCard.setReson("");
                arrayGiftCard.add(giftCard);
            }

            for (int i = 0; i < array_giftcard_redeem.length(); i++) {
                GiftCardRedeem giftCardRedeem = new GiftCardRedeem();
                JSONObject jsonObjectRedeem = array_giftcard_redeem.getJSONObject(i);
                giftCardRedeem.setTag_id(jsonObjectRedeem.optString("tag_id"));
                giftCardRedeem.setStatus(jsonObjectRedeem.optString("status"));
                giftCardRedeem.setReason(jsonObjectRedeem.optString("Reason"));
                arrayGiftCardRedeem.add(giftCardRedeem);
            }


            if (arrayGiftCardRedeem.size() > 0) {
                // Mark cards that already have a redeem entry and list only the rest
                for (int i = 0; i < arrayGiftCard.size(); i++) {
                    for (int j = 0; j < arrayGiftCardRedeem.size(); j++) {
                        // Tag ids match case-insensitively, and the break stops at the first
                        // match. Example: cards A, B and C with one redeem entry b mark only B, so
                        // A and C are listed.
                        if (arrayGiftCard.get(i).getTag_id().equalsIgnoreCase(arrayGiftCardRedeem.get(j).getTag_id())) {
                            arrayGiftCard.get(i).setIsRedeemAvailable(1);
                            break;
                        }

                    }
                }
                // The unredeemed cards are listed, and none when every card is redeemed.
                for (int i = 0; i < arrayGiftCard.size(); i++) {
                    if(arrayGiftCard.get(i).getIsRedeemAvailable()==0){
                        arrayGiftCardWithRedeem.add(arrayGiftCard.get(i));
                    }
                }
                showList(arrayGiftCardWithRedeem);

            } else {
                // With no redeem entries, every parsed card is listed in server order.
                showList(arrayGiftCard);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new adapter is built on each call, replacing the old one rather than updating it.
     */
    private void showList(ArrayList<GiftCard> arrayGiftCard) {
        recyclerView_Adapter = new RecyclerViewAdapter(getActivity(), arrayGiftCard);
        recycler_view1.setAdapter(recyclerView_Adapter);
    }

    /**
     * Reached through GiftCardFragment_ViewBinding, which routes clicks on txtHistory here.
     */
    @OnClick(R.id.txtHistory)
    public void onclickHistory() {
        startActivity(new Intent(getActivity(), GiftcardHistoryActivity.class));
    }

    /**
     * Binds each card's points and price to a row and handles the tap that leads to redeeming that
     * card.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        ArrayList<GiftCard> arrayGiftCard;
        Context context1;

        public RecyclerViewAdapter(Context context, ArrayList<GiftCard> arrayGiftCard1) {
            arrayGiftCard = arrayGiftCard1;
            context1 = context;
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context1).inflate(R.layout.gift_card_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewAdapter.ViewHolder holder, int position) {
            // Points are turned to text with any .0 removed, so 50 shows as 50; the price is
            // prefixed with the rupee sign.
            holder.txtPoint.setText(String.valueOf(arrayGiftCard.get(position).getPoint()).replace(".0", ""));
            holder.txtRupees.setText("₹ " + arrayGiftCard.get(position).getPrice());

            // A new listener is set on every bind, replacing the one left from the row's previous
            // card, and it uses the position seen at bind time.
            holder.cardview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The stored balance is parsed from text and must be at least the card's
                    // points; for example a balance of 120 allows a 100-point card but not a
                    // 150-point one.
                    if (Double.parseDouble(Application.preferences.getnet_balance()) >= arrayGiftCard.get(position).getPoint()) {
                        // Either task counter above zero is enough to go on to the redeem screen.
                        if (Application.preferences.getapp_install_verify() > 0 || Application.preferences.getinstall_click() > 0) {
                            Intent k = new Intent(getActivity(), GiftWoucherRedeemActivty.class);
                            // The tag id goes to the redeem screen as giftcardId, with points and
                            // price turned to text the same way as in the row.
                            k.putExtra("giftcardId", "" + arrayGiftCard.get(position).getTag_id());
                            k.putExtra("cardType", arrayGiftCard.get(position).getCard_type());
                            k.putExtra("point", String.valueOf(arrayGiftCard.get(position).getPoint()).replace(".0", ""));
                            k.putExtra("rupees", "" + arrayGiftCard.get(position).getPrice());
                            startActivity(k);
                        } else {
                            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.layout_dialog);
                            TextView txtMessage = dialog.findViewById(R.id.taxtMessage);
                            txtMessage.setText("First complete Diwali Gift card  & Install Task one time ");
                            dialog.show();
                            TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
                            txtOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    } else {
                        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.layout_dialog);
                        TextView txtMessage = dialog.findViewById(R.id.taxtMessage);
                        txtMessage.setText("You have not enough balance");
                        dialog.show();
                        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
                        txtOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });

        }


        @Override
        public int getItemCount() {
            // Counts the list given to the constructor, so the row count follows any later change
            // to that same list.
            return arrayGiftCard.size();
        }

        /**
         * Looks up the row's views once per inflated row so that each later bind reuses them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView txtPoint, txtRupees;
            RelativeLayout layoutImage;
            public LinearLayout cardview1;

            public ViewHolder(View itemView) {
                super(itemView);
                txtPoint = (TextView) itemView.findViewById(R.id.txtPoint);
                txtRupees = (TextView) itemView.findViewById(R.id.txtRupees);
                cardview1 = (LinearLayout) itemView.findViewById(R.id.cardview1);
                layoutImage = itemView.findViewById(R.id.layoutImage);
            }
        }
    }

    /**
     * Builds a new dialog on each call that back and outside touches cannot cancel, so it stays
     * until hideProgressDialog runs.
     */
    public void showProgressDialog() {

        pd = new ProgressDialog(getActivity());
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

    }

    /**
     * Dismisses only a dialog that is showing, swallows any exception from dismissing and always
     * clears pd, so a second call does nothing.
     */
    public void hideProgressDialog() {
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
        } finally {
            pd = null;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The balance is refreshed on every resume, before the reload check below.
        mainActivity.updatebalance();
        // The list is reloaded only when the flag is set and an earlier response created these
        // lists; until then the request from onCreateView is loading the list. The flag is
        // cleared first so the reload runs once, and the adapter is told its list was cleared.
        if (Application.preferences.isREdeem && arrayGiftCard != null) {
            Application.preferences.isREdeem = false;
            arrayGiftCard.clear();
            arrayGiftCardRedeem.clear();
            if (recyclerView_Adapter != null) {
                recyclerView_Adapter.notifyDataSetChanged();
            }
            recycler_view1.removeAllViews();
            callGiftCardList();
        }
    }
}
