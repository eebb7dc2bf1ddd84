/*
 * Opens apps_url with ACTION_VIEW and calls finish at once. It never sets a layout, so the screen
 * that started it is shown again when the user returns.
 */
package learn.cloud.computing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Sends the user on to the store's page of the maker's apps, then closes.
 */
public class OtherApps extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.apps_url))));
        finish();
    }
}
