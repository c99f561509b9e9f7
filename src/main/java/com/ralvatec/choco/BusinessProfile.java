/*
 * Shows and edits the signed-in user's business profile. On create, the username comes from the
 * user stored in SharedPrefManager. A Volley POST then fetches the saved profile and fills the
 * form. The add button validates every field and hands the whole form to PerformNetworkRequest, an
 * AsyncTask that posts it off the main thread and shows the server's message. The options menu can
 * reload this screen or open Homepage.
 */
package com.ralvatec.choco;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessProfile extends AppCompatActivity {
    /**
     * Form fields; each one maps to a single JSON key that is used both when the profile is read
     * and when it is updated.
     */
    Button btnadd;
    EditText Etxtusername, EtxtTransportDetail,EtxtTransportNum,EtxtGst, EtxtCom ,EtxtcomAdd,EtxtcomCity,EtxtcomState,
            EtxtcomPin,EtxtAdd,EtxtPin,Etxtcity,Etxtstate;

    /**
     * Set by readBusiness and read later by that request's getParams, which Volley calls while
     * building the request body.
     */
    String username;
    /**
     * doInBackground uses these request codes to choose between a POST and a GET.
     */
    private static final int CODE_GET_REQUEST = 1024;
    private static final int CODE_POST_REQUEST = 1025;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_business_profile);



        btnadd = findViewById(R.id.business_add);
        EtxtTransportDetail = findViewById(R.id.transport_detail);
        EtxtTransportNum = findViewById(R.id.transport_no);
        EtxtGst = findViewById(R.id.gst);
        EtxtcomAdd = findViewById(R.id.com_address);

        EtxtCom = findViewById(R.id.company);
        EtxtcomPin = findViewById(R.id.company_pincode);
        EtxtAdd = findViewById(R.id.address);
        EtxtPin = findViewById(R.id.pincode);
        Etxtcity = findViewById(R.id.city);
        Etxtstate = findViewById(R.id.state);
        EtxtcomCity = findViewById(R.id.com_city);
        EtxtcomState = findViewById(R.id.com_state);
        Etxtusername = findViewById(R.id.loginname);

        // Order matters: readBusiness reads the username from the field that readUsersData fills.
        readUsersData();
        readBusiness();

        btnadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap calls isInternetOn, which may show a toast, and calls updateBusiness
                // when it returns false.
                if(!isInternetOn())
                {
                    updateBusiness();
                }






            }
        });











    }

    private void readUsersData(){
        // Only the stored user's name is used here.
        User user = SharedPrefManager.getInstance(this).getUser();
        Etxtusername.setText(user.getName());

    }

    private void readBusiness(){
       username = Etxtusername.getText().toString();

        // With no username the fetch is skipped, and the field is flagged and focused instead.
        if(TextUtils.isEmpty(username)){
            Etxtusername.setError("username can not retrieve");
            Etxtusername.requestFocus();

            return;
        }

        // POST with the username as a form parameter; the reply is a JSON object holding a boolean
        // "error" and, on success, a "business" object.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://admin.sweetshop.example/register.php?apicall=getbusiness",


                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);

                            // Fields are filled one at a time and getString throws on a missing
                            // key. So a reply lacking "city" leaves city and every later field
                            // empty, while address and pincode are already shown; the exception is
                            // only logged.
                            if(!obj.getBoolean("error")){

                                JSONObject userJson = obj.getJSONObject("business");
                                EtxtAdd.setText(userJson.getString("address"));
                                EtxtPin.setText(userJson.getString("pincode"));
                                Etxtcity.setText(userJson.getString("city"));
                                Etxtstate.setText(userJson.getString("state"));


                                EtxtCom.setText(userJson.getString("company"));
                                EtxtcomAdd.setText(userJson.getString("com_address"));
                                EtxtcomPin.setText(userJson.getString("com_pincode"));
                                EtxtcomCity.setText(userJson.getString("com_city"));
                                EtxtcomState.setText(userJson.getString("com_state"));

                                EtxtTransportDetail.setText(userJson.getString("transport_detail"));


                                EtxtTransportNum.setText(userJson.getString("transport_num"));
                                EtxtGst.setText(userJson.getString("gst"));

                            }else{
                                // On error the server's "message" is shown as a toast and the form
                                // is left untouched.
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures end here and show Volley's error message.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }){
            // Volley calls this while encoding the POST body; it sends the username that
            // readBusiness stored.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();

                params.put("username", username);
                return params;
            }
        };
        // The shared queue runs the request asynchronously, and Volley delivers responses on the
        // main thread, so the listeners above may update views.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    private void updateBusiness(){
        // Form values are trimmed, so whitespace-only input counts as empty; the username alone is
        // taken untrimmed.
        String TransportDetail = EtxtTransportDetail.getText().toString().trim();
        String Pin = EtxtPin.getText().toString().trim();
        String Add = EtxtAdd.getText().toString().trim();
        String ComPin= EtxtcomPin.getText().toString().trim();
        String City = Etxtcity.getText().toString().trim();
        String State= Etxtstate.getText().toString().trim();
        String ComCity = EtxtcomCity.getText().toString().trim();
        String ComState= EtxtcomState.getText().toString().trim();
        String Com = EtxtCom.getText().toString().trim();
        String ComAdd= EtxtcomAdd.getText().toString().trim();
        String GST = EtxtGst.getText().toString().trim();
        String TransportNum= EtxtTransportNum.getText().toString().trim();
        String username = Etxtusername.getText().toString();

        // Without a username nothing is validated or sent.
        if(TextUtils.isEmpty(username)){
            Toast.makeText(this, "Username can not retrieve", Toast.LENGTH_LONG).show();
            return;
        }


        // Checks run in this fixed order and stop at the first empty field, so one tap shows only
        // one error. With both pincode and GST empty, only pincode is flagged.
        if(TextUtils.isEmpty(TransportDetail)){
            EtxtTransportDetail.setError("Please enter transport detail");
            EtxtTransportDetail.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(Pin)){
            EtxtPin.setError("Please enter delivery address pincode");
            EtxtPin.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(Add)){
            EtxtAdd.setError("Please enter delivery address");
            EtxtAdd.requestFocus();
            return;
        }if(TextUtils.isEmpty(ComPin)){
            EtxtcomPin.setError("Please enter company address pincode");
            EtxtcomPin.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(City)){
            Etxtcity.setError("Please enter city");
            Etxtcity.requestFocus();
            return;
        }if(TextUtils.isEmpty(State)){
            Etxtstate.setError("Please enter state");
            Etxtstate.requestFocus();
            return;
        }if(TextUtils.isEmpty(Com)){
            EtxtCom.setError("Please enter company name");
            EtxtCom.requestFocus();
            return;
        }if(TextUtils.isEmpty(ComAdd)){
            EtxtcomAdd.setError("Please enter company address ");
            EtxtcomAdd.requestFocus();
            return;
        }if(TextUtils.isEmpty(ComCity)){
            EtxtcomCity.setError("Please enter company city");
            EtxtcomCity.requestFocus();
            return;
        }if(TextUtils.isEmpty(ComState)){
            EtxtcomState.setError("Please enter company state");
            EtxtcomState.requestFocus();
            return;
        }if(TextUtils.isEmpty(GST)){
            EtxtGst.setError("Please enter gst number");
            EtxtGst.requestFocus();
            return;
        }if(TextUtils.isEmpty(TransportNum)){
            EtxtTransportNum.setError("Please enter transport number");
            EtxtTransportNum.requestFocus();
            return;
        }




        // These keys match the ones readBusiness reads back, so a saved value reappears in the
        // same field after a reload.
        HashMap<String,String>params = new HashMap<>();
        params.put("address",Add);
        params.put("pincode",Pin);
        params.put("city",City);
        params.put("state",State);
        params.put("company",Com);
        params.put("com_address",ComAdd);
        params.put("com_pincode",ComPin);
        params.put("com_city",ComCity);
        params.put("com_state",ComState);
        params.put("transport_detail",TransportDetail);
        params.put("transport_num",TransportNum);
        params.put("gst",GST);
        params.put("username",username);

        // An AsyncTask instance can be executed only once, so each tap builds a new task; the POST
        // runs on a background thread.
        PerformNetworkRequest request = new PerformNetworkRequest("https://admin.sweetshop.example/Register_file/Api.php?apicall=updatebusiness", params, CODE_POST_REQUEST);
        request.execute();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_refresh) {

            // Refresh finishes this screen and restarts it with the same intent, which makes
            // onCreate fetch the profile again. The zero transitions hide the animation, so it
            // looks like an in-place reload.
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }  else if (id == R.id.nav_home) {
            // Homepage is started on top of this screen, which is not finished.
            startActivity(new Intent(getApplicationContext(), Homepage.class));
        }
        // The superclass is called both for unhandled items and after the two items above.
        return super.onOptionsItemSelected(item);

    }







    // Only warns when no network is up; the result is always false.
    public final boolean isInternetOn() {
        boolean connected = false;

        // get Connectivity Manager object to check connection
        ConnectivityManager connec = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // a radio that the device lacks has no NetworkInfo
        NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing radio yields a null state, which matches none of the checks below.
        NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
        NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();

        // Any mobile or Wi-Fi link that is up or coming up skips the toast.
        if ((mobile == NetworkInfo.State.CONNECTED)
                || (mobile == NetworkInfo.State.CONNECTING)
                || (wifi == NetworkInfo.State.CONNECTING)
                || (wifi == NetworkInfo.State.CONNECTED))
        {
            connected = false;
        } else if ((mobile == NetworkInfo.State.DISCONNECTED)
                || (wifi == NetworkInfo.State.DISCONNECTED))
        {
            // Reached only when no link is up and at least one radio reports DISCONNECTED; if
            // every radio is absent or in some other state, no toast appears.
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
        return connected;
    }



    //inner class to perform network request extending an AsyncTask
    class PerformNetworkRequest extends AsyncTask<Void, Void, String> {
        /**
         * The URL, form values and request code are fixed at construction and read later on the
         * worker thread.
         */
        String url;
        HashMap<String,String> params;
        int requestCode;

        PerformNetworkRequest(String url, HashMap<String, String> params, int requestCode) {
            this.url = url;
            this.params = params;
            this.requestCode = requestCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread with the string that doInBackground returned.
            super.onPostExecute(s);

            try {
                // The server's "message" is shown whether "error" is true or false; a reply that
                // is not valid JSON is only logged.
                JSONObject object = new JSONObject(s);
                if(!object.getBoolean("error")){
                    Toast.makeText(getApplicationContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getApplicationContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            // RequestHandler makes the HTTP call on this background thread.
            RequestHandler requestHandler = new RequestHandler();

            // A POST sends the params; a GET uses only the URL.
            if (requestCode == CODE_POST_REQUEST)
                return requestHandler.sendPostRequest(url, params);


            if (requestCode == CODE_GET_REQUEST)
                return requestHandler.sendGetRequest(url);


            // Any other code yields null, and that null is what onPostExecute receives.
            return null;
        }
    }
}
