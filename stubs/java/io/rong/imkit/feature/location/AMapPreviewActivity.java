// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.feature.location;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.rong.imlib.location.message.LocationMessage;

/** Shows the place of the "location" extra (a LocationMessage) as text; there is no map here. */
public class AMapPreviewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationMessage location = getIntent().getParcelableExtra("location");
        TextView text = new TextView(this);
        if (location != null) {
            text.setText(location.getPoi() + "\n" + location.getLat() + ", " + location.getLng());
        }
        setContentView(text);
    }
}
