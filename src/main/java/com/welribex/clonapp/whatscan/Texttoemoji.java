package com.welribex.clonapp.whatscan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Text to emoji: letters become regional-indicator emoji and digits keycap emoji.
 */
public class Texttoemoji extends AppCompatActivity {

    EditText text;
    TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_texttoemoji);
        text = findViewById(R.id.text);
        result = findViewById(R.id.result);
        findViewById(R.id.convert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = text.getText().toString();
                if (input.isEmpty()) {
                    Toast.makeText(Texttoemoji.this, "Type some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                StringBuilder emoji = new StringBuilder();
                for (char c : input.toCharArray()) {
                    // c | 32 is the lower case of an ASCII letter, and no letter for any other character.
                    int lower = c | 32;
                    // For 'H', lower is 'h' and the code point is 0x1F1E6 + 7 = 0x1F1ED, beyond
                    // the BMP, so it takes two chars.
                    if (lower >= 'a' && lower <= 'z') {
                        // The space keeps two regional indicators from joining into a flag.
                        emoji.appendCodePoint(0x1F1E6 + lower - 'a').append(' ');
                    } else if (c >= '0' && c <= '9') {
                        // The digit, then variation selector U+FE0F, then enclosing keycap U+20E3:
                        // '2' shows as the 2 keycap.
                        emoji.append(c).append("\uFE0F\u20E3");
                    } else {
                        // Spaces and punctuation pass through, so a typed space after a letter
                        // gives two spaces.
                        emoji.append(c);
                    }
                }
                result.setText(emoji);
            }
        });
    }
}
