/*
 * Builds the rows of a chocolate list. Each getView call fills a reused or newly inflated row with
 * an image loaded through Picasso and a name. It then shows either a price or a sign-in prompt,
 * depending on SharedPrefManager's login state. Tapping the image opens ChocoDetail with the row's
 * shown name as the "choconame" extra.
 */
package com.ralvatec.choco;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BrandAllChoco_Adapter extends ArrayAdapter<BrandAllChoco_Data> {

      /**
       * Same list handed to the superclass, so getItem(pos) reads from it.
       */
      ArrayList<BrandAllChoco_Data> brand_all_choco_data;
      Context context;
      int resource;


    public BrandAllChoco_Adapter(Context context, int resource, ArrayList<BrandAllChoco_Data> objects) {
        super(context, resource, objects);
        brand_all_choco_data = objects;
        this.context = context;
        this.resource = resource;


    }
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        // Rows are recycled: a layout is inflated only when the list offers no old row to reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.brand_all_choco_list_item, null, true);
        }

        BrandAllChoco_Data Cdata = getItem(pos);

        final ImageView choc_img = convertView.findViewById(R.id.brand_all_choco_img);
        final TextView cName = convertView.findViewById(R.id.brand_all_choco_name);
        final TextView cPrice = convertView.findViewById(R.id.brand_all_choco_price);


        Picasso.with(context).load(Cdata.getBrand_all_choco_img()).into(choc_img);
        cName.setText(Cdata.getBrand_all_choco_name());

        // Only logged-in users see the price, prefixed with a currency symbol; everyone else sees
        // a red prompt in its place.
        if (SharedPrefManager.getInstance(context).isLoggedIn()) {
            cPrice.setText("Price: \u20B9" + Cdata.getBrand_all_choco_price());
        }
        else
        {
            cPrice.setTextColor(ContextCompat.getColor(context, R.color.red));
            cPrice.setTextSize(15);
            cPrice.setText("SignIn for Price");
        }


        choc_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ChocoDetail.class);
                // The extra is read from the TextView at click time; it holds this row's name
                // because it was set above for this same position.
                intent.putExtra("choconame",cName.getText().toString());
                context.startActivity(intent);
            }
        });



        return convertView;
    }

}
