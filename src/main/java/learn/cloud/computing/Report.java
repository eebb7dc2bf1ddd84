/*
 * Shows a feedback form. On send, it submits the first name, last name, email, message and the
 * app's name through RequestUrl, then empties the four input fields.
 */
package learn.cloud.computing;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Report extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        Typeface cav = Typeface.createFromAsset(getAssets(), "fonts/cav.ttf");
        TextView feedback=(TextView)findViewById(R.id.feedback);
        final EditText first=(EditText)findViewById(R.id.first);
        final EditText last=(EditText)findViewById(R.id.last);
        final EditText email=(EditText)findViewById(R.id.email);
        final EditText feed=(EditText)findViewById(R.id.feed);
        Button send=(Button)findViewById(R.id.send);
        // All six views share the cav.ttf face, loaded once per onCreate.
        first.setTypeface(cav);last.setTypeface(cav);email.setTypeface(cav);feed.setTypeface(cav);feedback.setTypeface(cav);send.setTypeface(cav);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are copied into Strings before the fields are cleared below, so clearing
                // cannot change what is sent; an empty field is sent as an empty string.
                String f=first.getText().toString();
                String l=last.getText().toString();
                String mail=email.getText().toString();
                String fe=feed.getText().toString();
                String app=getString(R.string.app_name);
                // The key and value arrays pair by position, "first" with f through "app" with
                // app, so both must keep the same order and length.
                RequestUrl request = new RequestUrl(Report.this,"https://reports.example/feedback.php", 5, new String[]{"first", "last", "email","feed","app"}, new String[]{f, l, mail, fe,app}, 1);
                request.RequestSend();
                // The fields are cleared as soon as RequestSend returns, regardless of how the
                // request turns out.
                first.setText("");
                last.setText("");
                email.setText("");
                feed.setText("");
            }
        });
    }
}
