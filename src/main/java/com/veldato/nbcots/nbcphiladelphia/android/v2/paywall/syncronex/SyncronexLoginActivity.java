/*
 * Presents a username/password form that signs the user in through the shared PayMeterClient and
 * reports the outcome to its caller as an activity result. Callers build the launching intent with
 * createIntent, which pre-fills the username. onVCreate wires the keyboard Done key and the
 * sign-in button to attemptLogin, and wires the cancel button, the back arrow and system back to
 * cancelLogin. attemptLogin validates the fields, shows a progress dialog and keeps the returned
 * agent in authTask, which also serves as the "request pending" flag. Every PayMeterDelegate
 * callback clears authTask and closes the dialog; only login success finishes with RESULT_OK,
 * while failures keep the screen open for another try.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.paywall.syncronex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveUtils;
import com.syncronex.PayMeterLib.PMErr;
import com.syncronex.PayMeterLib.PayMeterAgent;
import com.syncronex.PayMeterLib.PayMeterClient;
import com.syncronex.PayMeterLib.PayMeterDelegate;

import org.json.JSONObject;

/**
 * A login screen that offers login via username/password.
 */
public class SyncronexLoginActivity extends VerveActivity implements PayMeterDelegate {

    // Layout Fields
    private EditText usernameView;
    private EditText passwordView;

    // properties
    private PayMeterClient payMeterClient = null;

    // Background tasks
    private PayMeterAgent authTask = null;

    /**
     * Builds the launch intent; the "username" extra is read back in onVCreate to pre-fill the
     * username field.
     */
    public static Intent createIntent(String username, Context context) {
        Intent newIntent = new Intent(context, SyncronexLoginActivity.class);
        newIntent.putExtra("username", username);
        newIntent.putExtra("START", true);
        return newIntent;
    }

    @Override
    protected void onVCreate(Bundle savedInstanceState) {
        super.onVCreate(savedInstanceState);

        setContentView(R.layout.syncronex_login_activity);
        ((TextView)findViewById(R.id.textLeft)).setText(R.string.login);

        // Takes the process-wide client from SyncronexPaywallHandler, so this screen and the
        // paywall handler work with the same client instance.
        payMeterClient = SyncronexPaywallHandler.getPayMeterClient();

        // Get values from intent
        String username = getIntent().getStringExtra("username");

        // Set up the login form.
        usernameView = (EditText) findViewById(R.id.username);
        usernameView.setText(username);

        passwordView = (EditText) findViewById(R.id.password);
        // Pressing Done in the password field submits the form just like the sign-in button; other
        // editor actions return false so their default handling still runs.
        passwordView
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int id,
                                                  KeyEvent keyEvent) {
                        if (id == EditorInfo.IME_ACTION_DONE) {
                            attemptLogin();
                            return true;
                        }
                        return false;
                    }
                });

        TextView forgotPasswordView = (TextView) findViewById(R.id.forgot_password);
        // Wraps the configured reset URL in an HTML anchor; the LinkMovementMethod set below is
        // what makes the link respond to taps, without it the text renders but ignores them.
        forgotPasswordView.setText(Html.fromHtml(
                        String.format("<a href=\"%s\">%s</a>",
                                getString(R.string.syncronex_password_url),
                                getString(R.string.forgot_password_)))
        );

        forgotPasswordView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView signInNoteView = (TextView) findViewById(R.id.sign_in_note);
        // The note resource is parsed as HTML, so any links it contains need the movement method
        // on the next line to be tappable.
        signInNoteView.setText(Html.fromHtml(getString(R.string.syncronex_sign_in_note)));
        signInNoteView.setMovementMethod(LinkMovementMethod.getInstance());

        Button buttonSignIn = (Button) findViewById(R.id.sign_in_button);
        buttonSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        // Cancel and the back arrow both go through cancelLogin, so they behave exactly like the
        // system back key.
        Button buttonCancel = (Button) findViewById(R.id.cancel_button);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelLogin();
            }
        });

        Button buttonBack = (Button) findViewById(R.id.button_back);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelLogin();
            }
        });
    }//end onVCreate

    /**
     * System back is routed through cancelLogin instead of the default finish so a pending request
     * is cancelled and the caller receives RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        cancelLogin();
    }

    /**
     * Attempts to sign in the account specified by the login form.
     * If there are form errors (missing fields), the
     * errors are presented and no actual login attempt is made.
     */
    public void attemptLogin() {
        // A non-null authTask means a login request is still pending; ignoring repeat taps
        // prevents a second request and a second progress dialog.
        if (authTask != null) {
            return;
        }

        InputMethodManager inputManager = ((InputMethodManager)
                this.getSystemService(Context.INPUT_METHOD_SERVICE));
        inputManager.hideSoftInputFromWindow(usernameView.getWindowToken(), 0);

        // Reset errors.
        usernameView.setError(null);
        passwordView.setError(null);

        // Store values at the time of the login attempt.
        String username = usernameView.getText().toString();
        String password = passwordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(password)) {
            passwordView.setError(getString(R.string.error_field_required));
            focusView = passwordView;
            cancel = true;
        }

        // Check for a valid username.
        if (TextUtils.isEmpty(username)) {
            usernameView.setError(getString(R.string.error_field_required));
            focusView = usernameView;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // The dialog stays up until a delegate callback or cancelLogin closes it.
            VerveUtils.showProgressDialog(getString(R.string.signing_in_), "", this);
            // The agent is kept so cancelLogin can cancel it; results arrive through the delegate
            // methods below because this activity is passed as the delegate.
            authTask = payMeterClient
                    .login(username, password, getString(R.string.syncronex_sign_in_url), this);
        }//end if-else
    }//end attemptLogin()

    /**
     * Attempts to cancel the login procedure.
     */
    public void cancelLogin() {
        // Only a pending request needs cancelling and its dialog closing; with none pending, the
        // keyboard is hidden and the result set all the same.
        if (authTask != null) {
            authTask.cancel(true);

            authTask = null;
            VerveUtils.closeProgressDialog();
        }

        InputMethodManager inputManager = ((InputMethodManager)
                this.getSystemService(Context.INPUT_METHOD_SERVICE));
        inputManager.hideSoftInputFromWindow(usernameView.getWindowToken(), 0);

        // RESULT_CANCELED lets the launching screen tell a dismissed login from a successful one.
        setResult(RESULT_CANCELED);

        finish();
    }//end cancelLogin()

    @Override
    public void payMeterLoginSuccess(PayMeterAgent agent, JSONObject loginInfo) {
        // Clearing authTask re-enables attemptLogin before the activity finishes.
        authTask = null;
        VerveUtils.closeProgressDialog();

        Logger.logDebug("syncronex - login - payMeterLoginSuccess");
        Toast.makeText(this, R.string.sign_in_success, Toast.LENGTH_LONG).show();

        // The only path in this class that returns RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void payMeterLoginFailed(PayMeterAgent agent, PMErr reason) {
        // On rejection the reason is shown in a dialog and only the password is cleared, so the
        // user can retry with the username kept and the screen still open.
        authTask = null;
        VerveUtils.closeProgressDialog();

        Logger.logDebug("syncronex - login - payMeterLoginFailed: "+reason.toString());

        VerveUtils.showDialogOK(getString(R.string.sign_in_failed), reason.toString(), this);
        passwordView.setText("");
    }

    @Override
    public void payMeterFailed(PayMeterAgent agent, PMErr reason) {
        // General failures are handled the same way as a rejected login.
        authTask = null;
        VerveUtils.closeProgressDialog();

        Logger.logDebug("syncronex - login - payMeterFailed: "+reason.toString());

        VerveUtils.showDialogOK(getString(R.string.sign_in_failed), reason.toString(), this);
        passwordView.setText("");
    }

    @Override
    public void payMeterContentAuthorized(PayMeterAgent agent, JSONObject entitlementInfo) {
        // The remaining callbacks only reset the pending-request state and close the dialog; they
        // set no result and leave the screen open.
        authTask = null;
        VerveUtils.closeProgressDialog();
    }

    @Override
    public void payMeterOffLineAccessAuthorized(String entitlementInfo) {
        authTask = null;
        VerveUtils.closeProgressDialog();
    }

    @Override
    public void payMeterWarning(PayMeterAgent agent, JSONObject entitlementInfo) {
        authTask = null;
        VerveUtils.closeProgressDialog();
    }

    @Override
    public void payMeterRequiresLogin(PayMeterAgent agent, JSONObject entitlementInfo) {
        authTask = null;
        VerveUtils.closeProgressDialog();
    }
}//end class
