package com.welribex.clonapp.whatscan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Direct chat: opens a chat with a number that needn't be a saved contact, with the message typed.
 */
public class WhatsDirectMainActivity extends AppCompatActivity {

    EditText phone;
    EditText message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_direct);
        phone = findViewById(R.id.phone);
        message = findViewById(R.id.message);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat link takes the number's digits alone, country code first.
                String number = phone.getText().toString().replaceAll("[^0-9]", "");
                // A field of nothing but symbols also ends up empty here.
                if (number.isEmpty()) {
                    Toast.makeText(WhatsDirectMainActivity.this, "Enter a phone number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uri.encode percent-encodes the message so an '&' can't end the text parameter:
                // "hi & bye" becomes hi%20%26%20bye.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone="
                        + number + "&text=" + Uri.encode(message.getText().toString()))));
            }
        });
    }
}
