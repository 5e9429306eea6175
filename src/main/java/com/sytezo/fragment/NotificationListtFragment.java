/*
 * Fetches the user's notifications from the server and lists them, with a random banner ad above
 * the list. onCreateView binds views, adds the banner and calls notificatonList; when a network is
 * available, that method shows a blocking progress dialog, builds a JSON body from the stored
 * token and unique id, and enqueues a Retrofit call. The callback hides the dialog and hands the
 * body to parseNotificationResponce, which stores the flag values in preferences, asks the
 * activity to update its inbox and fills the ListView or shows a message. Without a network, a
 * full-screen message dialog is shown instead. The static dll, decrypt and getKeyBytes helpers do
 * AES/CBC decryption of Base64 text and use no fragment state.
 */
package com.sytezo.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sytezo.Application;
import com.sytezo.MainActivity;
import com.sytezo.R;
import com.sytezo.model.Notification;
import com.sytezo.retrofit.RetroClient;
import com.sytezo.utils.NetworkConnection;
import com.sytezo.utils.SeconGenerate;
import com.sytezo.utils.Tiamo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationListtFragment extends Fragment {

    private static final String TAG = "NotificationListtFragment";
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.txtGiftCardMessage)
    TextView txtGiftCardMessage;

    Unbinder unbinder;
    /**
     * Replaced with a new list on every parse and handed straight to the adapter, which reads it
     * without copying.
     */
    ArrayList<Notification> arrayNotification;
    NotificationListAdapter notificationListAdapter;
    /**
     * Set by casting the host activity, so hosting this fragment in another activity type throws
     * ClassCastException; used to call updateInbox after a successful parse.
     */
    MainActivity mainActivity;
    /**
     * Set by showProgressDialog and reset to null by hideProgressDialog.
     */
    ProgressDialog pd;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.listview_notification, container, false);
        unbinder = ButterKnife.bind(this, view);
        mainActivity = ((MainActivity) getActivity());

        Random random = new Random();
        final int add_id;
        int max = 4;
        int min = 0;
        // picks one of the five configured banner ad units at random
        add_id = random.nextInt(max - min + 1) + min;
        AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        LinearLayout containerAdd1 = (LinearLayout) view.findViewById(R.id.layoutViewAdd);
        // 0 selects banner1, 1 banner2, 2 banner3 and 3 banner4; any other value, here only 4,
        // selects banner5.
        if (add_id != 0) {
            if (add_id != 1) {
                if (add_id != 2) {
                    if (add_id != 3) {
                        adView.setAdUnitId(Application.preferences.getad_mob_banner5());
                    } else {
                        adView.setAdUnitId(Application.preferences.getad_mob_banner4());
                    }
                } else {
                    adView.setAdUnitId(Application.preferences.getad_mob_banner3());
                }
            } else {

                adView.setAdUnitId(Application.preferences.getad_mob_banner2());
            }
        } else {
            adView.setAdUnitId(Application.preferences.getad_mob_banner1());
        }
        containerAdd1.addView(adView);
        // addTestDevice makes the device with that id receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("923C1F7C6097AB8C96724D049C2A431E").build();
        adView.loadAd(adRequest);

        // Started only after the views are bound, because the response handler writes to listView
        // and txtGiftCardMessage.
        notificatonList();
        return view;
    }

    private void notificatonList() {
        if (NetworkConnection.isNetworkAvailable(getActivity())) {
            showProgressDialog();
            // If the decryption below throws, the exception is only printed and strkey keeps this
            // initial value when it is passed to the call.
            String strkey = "";
            JSONObject jsonObject = new JSONObject();
            try {
                StringBuilder sb = new StringBuilder();
                // The text passed to Tiamo.decrypt; the result becomes the first argument of the
                // registration call.
                String key = "3eecb6229c551b5ecca03d6d6d7c0885b34680680651d4234ca515924024d0d7";
                sb.append(key);
                strkey = new String(Tiamo.decrypt(sb.toString()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // The stored token goes through Tiamo.decrypt, then a SeconGenerate encrypt and
                // hex encoding; the unique id gets the same encrypt-and-hex step. Any exception
                // here is caught below, the dialog is hidden and no request is sent.
                String token = new String(Tiamo.decrypt(Application.preferences.gettoken()));

                SeconGenerate seconGenerate = new SeconGenerate();
                String encryptedToken = SeconGenerate.bytesToHex(seconGenerate.encrypt(token));

                jsonObject.put("uniqueId", SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getunique_id())));
                jsonObject.put("token", encryptedToken);

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Call<String> call = RetroClient.getApiService().registration(strkey, body);
                // The call runs asynchronously. Both callbacks hide the dialog first, so it is
                // dismissed on success and on failure. Retrofit gives a null body for a non-2xx
                // status, and then nothing is parsed.
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, final Response<String> response) {
                        hideProgressDialog();
                        if (response.body() != null) {
                            String responseStr = response.body();
                            parseNotificationResponce(responseStr);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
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
            // A full-screen translucent dialog built from layout_dialog; its OK text only
            // dismisses it, and no retry is made.
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtOk;
            txtOk = (TextView) dialog.findViewById(R.id.txtOk);
            TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
            dialog.show();
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Base64-decodes the input, derives a 16-byte key from the key text, passes those same bytes
     * as both key and IV to decrypt, and decodes the result as UTF-8. A wrong key or damaged input
     * surfaces as a thrown GeneralSecurityException.
     */
    public static String dll(String cipherStr, String key) throws GeneralSecurityException, IOException {
        byte[] cipherData = Base64.decode(cipherStr, Base64.DEFAULT);
        byte[] keyBytes = getKeyBytes(key);

        byte[] data = decrypt(cipherData, keyBytes, keyBytes);
        String result = new String(data, "UTF-8");

        return result;
    }

    public static byte[] decrypt(byte[] cipherData, byte[] keyBytes, byte[] keyIV) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        // For AES in CBC mode the IV must be 16 bytes, or init throws
        // InvalidAlgorithmParameterException; doFinal throws IllegalBlockSizeException unless the
        // ciphertext length is a multiple of 16, and BadPaddingException if the PKCS5 padding does
        // not check out.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        AlgorithmParameterSpec ivSpec = new IvParameterSpec(keyIV);
        SecretKeySpec newKey = new SecretKeySpec(keyBytes, "AES");
        cipher.init(Cipher.DECRYPT_MODE, newKey, ivSpec);

        byte[] plain = cipher.doFinal(cipherData);
        return plain;
    }

    /**
     * The result is always 16 bytes: the key's UTF-8 bytes are copied in and the rest stay zero. A
     * 3-byte key like "abc" fills 3 bytes and leaves 13 zeros; a 20-byte key is cut to its first
     * 16.
     */
    private static byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes("UTF-8");
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0,
                Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }


    /**
     * Both "data" and "flag" are read before any preference is written, so if either is missing
     * the JSONException skips all updates and no list is shown.
     */
    private void parseNotificationResponce(String responce) {
        arrayNotification = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(responce);
            boolean response = object.optBoolean("response");
            String message = object.optString("message");
            if (response) {

                JSONArray jsonArray = object.getJSONArray("data");
                JSONObject jsonFlag = object.getJSONObject("flag");

                // optInt stores 0 for any flag key the server leaves out.
                Application.preferences.setinstall_limit(jsonFlag.optInt("install_limit"));
                Application.preferences.setinstall_click(jsonFlag.optInt("install_click"));
                Application.preferences.setapp_install_verify(jsonFlag.optInt("app_install_verify"));
                Application.preferences.setdaily_check_in(jsonFlag.optInt("daily_check_in"));
                Application.preferences.setparent_code_verify(jsonFlag.optInt("parent_code_verify"));
                Application.preferences.settodays_task(jsonFlag.optInt("todays_task"));
                Application.preferences.setspin(jsonFlag.optInt("spin"));
                Application.preferences.setparent_got_point(jsonFlag.optInt("parent_got_point"));
                Application.preferences.setcard_1(jsonFlag.optInt("card_1"));
                Application.preferences.setcard_2(jsonFlag.optInt("card_2"));
                Application.preferences.setnotification(jsonFlag.optInt("notification"));

                // Runs after all flags are stored and before the notification list is built.
                mainActivity.updateInbox();

                // A non-object element makes getJSONObject throw; the catch then drops the whole
                // list and nothing is shown.
                for (int i = 0; i < jsonArray.length(); i++) {
                    Notification notification = new Notification();
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    notification.setNotification_Id(jsonObj.optString("Notification_Id"));
                    notification.setMessage(jsonObj.optString("Message"));
                    notification.setTitle(jsonObj.optString("Title"));
                    arrayNotification.add(notification);
                }


            } else {
                txtGiftCardMessage.setVisibility(View.VISIBLE);
                txtGiftCardMessage.setText("Notificatoin Not Available.");
            }
            // A successful response with an empty data array shows the same not-available message
            // as a failed one.
            if (response) {
                if (arrayNotification.size() > 0) {
                    showNotificationList(arrayNotification);
                } else {
                    txtGiftCardMessage.setVisibility(View.VISIBLE);
                    txtGiftCardMessage.setText("Notificatoin Not Available.");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each call builds a new adapter, replacing any earlier one on the ListView.
     */
    public void showNotificationList(ArrayList<Notification> arrayNotification) {

        notificationListAdapter = new NotificationListAdapter(getActivity(), arrayNotification);
        listView.setAdapter(notificationListAdapter);

    }


    /**
     * Reads the list passed in directly; getItemId returns the row position, so ids are not stable
     * across list changes.
     */
    class NotificationListAdapter extends BaseAdapter {
        Context context;
        boolean[] itemChecked;
        ArrayList<Notification> listNotification;


        public NotificationListAdapter(Context context, ArrayList<Notification> listNotification) {
            super();
            this.listNotification = listNotification;
            this.context = context;
            itemChecked = new boolean[listNotification.size()];

        }

        @Override
        public int getCount() {
            return listNotification.size();
        }

        @Override
        public Object getItem(int position) {
            return listNotification.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row view is inflated only when the ListView has none to recycle; the ViewHolder
            // saved in its tag spares repeated findViewById lookups when a view is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.notificationlist_item, null);
                holder.txtviewAdd = (TextView) convertView.findViewById(R.id.txtviewAdd);
                holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String message = listNotification.get(position).getMessage();
            holder.txtviewAdd.setText(message);
            holder.txtTitle.setText(listNotification.get(position).getTitle());
            return convertView;
        }
    }

    /**
     * Caches the two TextViews of one row, stored as the row view's tag.
     */
    private class ViewHolder {
        TextView txtviewAdd, txtTitle;
    }

    /**
     * Each call replaces pd, so hideProgressDialog should run before this is called again;
     * otherwise the earlier dialog can no longer be dismissed from here.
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
     * Dismissing can throw IllegalArgumentException if the window is already detached. All
     * exceptions are swallowed and pd is cleared in finally, so repeated calls do nothing.
     */
    public void hideProgressDialog() {
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
        } finally {
            pd = null;
        }
    }


}
