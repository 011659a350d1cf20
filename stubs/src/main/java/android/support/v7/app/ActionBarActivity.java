// Stand-in for android.support.v7.app.ActionBarActivity, removed from the support library in 28.0.0
// (it was a deprecated alias of AppCompatActivity); three activities of the app still extend it.
package android.support.v7.app;

public class ActionBarActivity extends AppCompatActivity {
}
