package com.ralvatec.choco;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// Shows the chocolate that BrandAllChoco_Adapter starts it with.
public class ChocoDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choco_detail);

        TextView choconame = findViewById(R.id.choco_name);
        choconame.setText(getIntent().getStringExtra("choconame"));
    }
}
