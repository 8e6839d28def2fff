/*
 * Walks the user through the agreement list held by the SharedAgreementData singleton, one page at
 * a time, rendering each agreement's HTML in a WebView. A page is either accepted or skipped.
 * Accepting needs every signature field filled, each signature matching its stored name, and every
 * shown checkbox ticked. Either choice writes the status to Firebase through
 * AgreementsFirebaseAdapter, stores it on the Agreement and advances to the next page. After the
 * last page, the activity finishes, first showing a closing dialog if nothing was skipped. An
 * empty secondary user name means a single signer throughout: the secondary section is hidden and
 * is never checked.
 */
package com.ixrino.basemediaapp.activities.agreements;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.agreements.AgreementsFirebaseAdapter;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.model.agreements.Agreement;
import com.ixrino.basemediaapp.model.shareddata.SharedAgreementData;

import java.util.List;

@SuppressLint("HandlerLeak")
public class AgreementsActivity extends AppCompatActivity implements View.OnFocusChangeListener, View.OnClickListener 
{
    public WebView webView;
    public CheckBox primaryCheckBox;
    public CheckBox secondaryCheckBox;
    public EditText primarySignEdit;
    public EditText secondarySignEdit;
    public Button acceptButton;
    public Button skipButton;
    public NestedScrollView scrollView;
    public TextView pageNumberView;
    public List<Agreement> agreements;
    /**
     * currentPage is 1-based, so list access uses currentPage - 1; it runs from 1 to totalCount.
     */
    public int currentPage;
    public int totalCount;
    /**
     * Both names come from preferences and default to "", which is the value every secondary check
     * compares against.
     */
    public String primaryUserName;
    public String secondaryUserName;
    public String userId;

    @Override
    public void onBackPressed()
    {
        return;
    }

    /**
     * With no secondary user, only the primary box counts, even if the hidden secondary box were
     * ticked.
     */
    public final boolean areCheckBoxesChecked()
    {
        if (secondaryUserName.equals(""))
            return primaryCheckBox.isChecked();
        else
            return (primaryCheckBox.isChecked() && secondaryCheckBox.isChecked());
    }

    public final boolean areSignFieldsFilled()
    {
        if (secondaryUserName.equals(""))
            return !primarySignEdit.getText().toString().equals("");
        else
            return !(primarySignEdit.getText().toString().equals("") || secondarySignEdit.getText().toString().equals(""));
    }

    public final void bindViews()
    {
        webView = (WebView) findViewById(R.id.ui_agreement_activity_webview);
        primaryCheckBox = (CheckBox) findViewById(R.id.ui_agreements_activity_checkbox_primary);
        secondaryCheckBox = (CheckBox) findViewById(R.id.ui_agreements_activity_checkbox_secondary);
        primarySignEdit = (EditText) findViewById(R.id.ui_agreements_activity_primary_sign);
        secondarySignEdit = (EditText) findViewById(R.id.ui_agreements_activity_secondary_sign);
        acceptButton = (Button) findViewById(R.id.ui_agreements_activity_btn_accept);
        skipButton = (Button) findViewById(R.id.ui_agreements_activity_btn_skip);
        scrollView = (NestedScrollView) findViewById(R.id.ui_agreements_activity_scrollview);
        updateSignHints();
    }

    public final void clearForm()
    {
        primarySignEdit.setText("");
        secondarySignEdit.setText("");
        primaryCheckBox.setChecked(false);
        secondaryCheckBox.setChecked(false);
    }

    public final void updatePageNumber()
    {
        // Builds the action bar text, e.g. page 2 of 5 gives "2" + the R.string.of text + "5".
        pageNumberView.setText(currentPage + getString(R.string.of) + totalCount);
    }
    
    public final void finishIfAllAccepted()
    {
        // Any agreement with status "skipped", in any letter case, suppresses the closing dialog.
        // An empty list counts as all accepted.
        SharedAgreementData sharedAgreementData = SharedAgreementData.getInstance();
        boolean allAccepted = true;
        for (Agreement agreement : sharedAgreementData.getAgreementList())
        {
            if (agreement.getStatus().equalsIgnoreCase("skipped"))
            {
                allAccepted = false;
                break;
            }
        }
        if (allAccepted)
        {
            // When all are accepted, finish runs only once the dialog callback fires; otherwise
            // the activity finishes at once.
            UtilityToastAndDialog.showDialogMessage(this, getString(R.string.msg_agreement_end), () -> finish());
        }
        else
            finish();
        // The flag set true in onCreate is cleared here in both branches, before any dialog is
        // dismissed.
        UtilitySharedPreference.getInstance(this).savePerefferenceBoolean("AGREEMENTS_SHOW_PREF_NAME", false);
    }
    
    public final void showValidationError()
    {
        // Only the first failing check is reported, in this order: empty fields, then name
        // mismatch, then unticked boxes.
        if (!areSignFieldsFilled())
            UtilityToastAndDialog.showDialogMessage(this, getString(R.string.msg_complete_form_text), getString(R.string.msg_complete_form_title));
        else if (!signaturesMatchNames())
            UtilityToastAndDialog.showDialogMessage(this, getString(R.string.msg_signature_missing_text), getString(R.string.msg_complete_form_title));
        else if (!areCheckBoxesChecked())
            UtilityToastAndDialog.showDialogMessage(this, getString(R.string.msg_check_box_text), getString(R.string.msg_complete_form_title));
    }
    
    public final void showCurrentAgreement()
    {
        // Loads the HTML with a null base URL, so relative links and resources in the description
        // have no base to resolve against.
        webView.loadDataWithBaseURL(null, agreements.get(currentPage - 1).getDescription(), "text/html", "UTF-8", null);
        updateCheckBoxTexts();
        updatePageNumber();
        // The form is reset on every page so signatures and ticks from one agreement never carry
        // over to the next.
        clearForm();
        scrollView.scrollTo(0, 0);
    }

    public final String appendUserId(String string)
    {
        // Joins a name and the user id with a dash, e.g. "Ann" and id "7" give "Ann-7"; an empty
        // secondary name gives "-7".
        return String.format("%s%s%s", string, "-", userId);
    }
    
    public final void recordStatus(String status)
    {
        // The Firebase write comes before the local status update; both use the page's agreement
        // id and the current status string.
        AgreementsFirebaseAdapter.getInstance().writeFirebaseAgreementStatus(this, agreements.get(currentPage - 1).getId(), status, appendUserId(primaryUserName), appendUserId(secondaryUserName));
        agreements.get(currentPage - 1).setStatus(status);
        // Skips and accepts share this path, so a skip advances the page without any validation.
        if (currentPage < totalCount)
        {
            currentPage++;
            showCurrentAgreement();
        }
        else
            finishIfAllAccepted();
    }
    
    public final void updateCheckBoxTexts()
    {
        primaryCheckBox.setText(agreements.get(currentPage - 1).getCheckBoxText());
        if (!secondaryUserName.equals(""))
            secondaryCheckBox.setText(agreements.get(currentPage - 1).getCheckBoxText());
    }
    
    public final void updateSignHints()
    {
        primarySignEdit.setHint(getString(R.string.hint) + primaryUserName);
        // With no secondary user the whole secondary section is hidden, not just its hint.
        if (!secondaryUserName.equals(""))
            secondarySignEdit.setHint(getString(R.string.hint) + secondaryUserName);
        else
            findViewById(R.id.ui_agreements_activity_secondary_relative).setVisibility(View.GONE);
    }
    
    /**
     * Names and signatures both lose every non-alphanumeric character, and the two
     * are compared ignoring case; e.g. name "Ann Lee" and signature "ann lee." both become
     * "annlee" and match.
     */
    public final boolean signaturesMatchNames()
    {
        // The regex keeps only ASCII letters and digits, so accented letters are dropped from both
        // name and signature before comparing.
        String primaryNameAlnum = primaryUserName.replaceAll("[^A-Za-z0-9]", "");
        String secondaryNameAlnum = secondaryUserName.replaceAll("[^A-Za-z0-9]", "");
        String primarySignatureAlnum = primarySignEdit.getText().toString().replaceAll("[^A-Za-z0-9]", "");
        String secondarySignatureAlnum = secondarySignEdit.getText().toString().replaceAll("[^A-Za-z0-9]", "");
        if (secondaryUserName.equals(""))
            return (primarySignatureAlnum.equalsIgnoreCase(primaryNameAlnum));
        else
            return (primarySignatureAlnum.equalsIgnoreCase(primaryNameAlnum) && secondarySignatureAlnum.equalsIgnoreCase(secondaryNameAlnum));
    }

    public final void hideKeyboard(View v)
    {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    
    public final void acceptAgreement()
    {
        // The same three checks are repeated by showValidationError to pick which message to show.
        if (areSignFieldsFilled() && signaturesMatchNames() && areCheckBoxesChecked())
            recordStatus("accepted");
        else
            showValidationError();
    }
    
    public final void setActionBarOptions()
    {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.ui_agreements_activity_actionbar, null);
        // pageNumberView lives in this custom action bar view, so this method must run before
        // updatePageNumber is first called.
        pageNumberView = view.findViewById(R.id.ui_agreements_activity_actionbar_page_number);
        actionBar.setCustomView(view);
        actionBar.setDisplayShowCustomEnabled(true);
    }
    
    public final void setListeners()
    {
        primarySignEdit.setOnFocusChangeListener(this);
        secondarySignEdit.setOnFocusChangeListener(this);
        acceptButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }
    
    public final void loadAgreements()
    {
        SharedAgreementData sharedAgreementData = SharedAgreementData.getInstance();
        agreements = sharedAgreementData.getAgreementList();
        currentPage = 1;
        // totalCount is fixed here; later changes to the list's size are not seen.
        totalCount = agreements.size();
    }
    
    public final void loadUserInfo()
    {
        primaryUserName = UtilitySharedPreference.getInstance(this).getSharedPreferences().getString("CLOUD_MLM_USER_NAME", "");
        secondaryUserName = UtilitySharedPreference.getInstance(this).getSharedPreferences().getString("CLOUD_MLM_SECONDARY_USER_NAME", "");
        // userId is appended to both names when statuses are written.
        userId = UtilitySharedPreference.getInstance(this).getLTDUserId();
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        SharedAgreementData sharedAgreementData = SharedAgreementData.getInstance();
        // Clears the shared agreement data whenever the activity is destroyed, whether or not
        // every page was answered.
        sharedAgreementData.clearData();
    }
    
    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        // The keyboard is hidden as soon as a signature field loses focus.
        if (!hasFocus)
            hideKeyboard(view);
    }
    
    @Override
    public void onClick(View view)
    {
        if (view.equals(acceptButton))
            acceptAgreement();
        else if (view.equals(skipButton))
            recordStatus("skipped");
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_agreements_activity);
        // Pan mode shifts the window so the focused signature field stays visible above the
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The order matters: the action bar creates pageNumberView, user names must load before
        // bindViews sets hints, and agreements must load before the first page is shown.
        setActionBarOptions();
        loadAgreements();
        loadUserInfo();
        bindViews();
        showCurrentAgreement();
        setListeners();
        // The flag stays true if the activity ends before finishIfAllAccepted runs.
        UtilitySharedPreference.getInstance(this).savePerefferenceBoolean("AGREEMENTS_SHOW_PREF_NAME", true);
    }
}
