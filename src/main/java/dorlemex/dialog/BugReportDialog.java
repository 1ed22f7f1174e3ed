/*
 * Bug report form built from a CrashReport. The constructor fills read-only rows with device and
 * version details, shows the exception type and message only when the report carries a stack
 * trace, and pre-fills the contact email from Preferences. The two editable fields, contact email
 * and extra details, are saved to and restored from the instance-state Bundle so typed text
 * survives recreation. Sending is handed to SubmitClickListener, which receives this dialog, the
 * exception flag, the context and the report.
 */
package dorlemex.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import dorlemex.appdata.Preferences;
import dorlemex.model.CrashReport;
import dorlemex.resources.DialogResources;
import dorlemex.resources.LayoutResources;
import dorlemex.resources.ViewIds;

public class BugReportDialog extends BaseDialog {
	    
	/**
	 * Starts from the superclass bundle, or a fresh one if that is null, and adds the current text
	 * of both edit fields under their own keys.
	 */
	public Bundle onSaveInstanceState() {
	
		Bundle savedInstanceState = super.onSaveInstanceState();
	
		if (savedInstanceState == null)
			savedInstanceState = new Bundle();
	
		savedInstanceState.putString("SenderEmailEditText", this.senderEmailEditText.getText().toString());
		savedInstanceState.putString("MoreInfoEditText", this.moreInfoEditText.getText().toString());
		
		return savedInstanceState;
	}
	    
	/**
	 * Each key is restored only if present, so a Bundle lacking one leaves that field as the
	 * constructor set it; a restored email replaces the one pre-filled from Preferences.
	 */
	public void onRestoreInstanceState (Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
		
		if (savedInstanceState != null) {
			
			if (savedInstanceState.containsKey("SenderEmailEditText"))
				this.senderEmailEditText.setText(savedInstanceState.getString("SenderEmailEditText"));
			
			if (savedInstanceState.containsKey("MoreInfoEditText"))
				this.moreInfoEditText.setText(savedInstanceState.getString("MoreInfoEditText"));
		
		}
	}
			
	EditText senderEmailEditText;	    	 
    EditText moreInfoEditText;
        
    public BugReportDialog(Context context, CrashReport crashReport) {

        super(context, DialogResources.DialogBlack);
        
        // A report with a null or empty stackTrace is treated as a manual report rather than one
        // from a caught exception.
        boolean fromException = !TextUtils.isEmpty(crashReport.stackTrace);

        setCancelable(true);
		setCanceledOnTouchOutside(false);
    	
        setTitle("BC Bug Report");

        setContentView(LayoutResources.bug_report_dialog);        
                        	        	
    	final TextView androidVersionTV = (TextView)this.findViewById(ViewIds.bugReportDialog_AndroidVersion_tv);
    	final TextView ApplicationVersionTV = (TextView)this.findViewById(ViewIds.bugReportDialog_ApplicationVersion_tv);
    	final TextView PhoneModelTV = (TextView)this.findViewById(ViewIds.bugReportDialog_PhoneModel_tv);
    	final TextView IsPhoneRootedTV = (TextView)this.findViewById(ViewIds.bugReportDialog_IsPhoneRooted_tv);
    	final TextView errorTypeTV = (TextView)this.findViewById(ViewIds.bugReportDialog_errorType_tv);
    	final TextView errorMessageTV = (TextView)this.findViewById(ViewIds.bugReportDialog_errorMessage_tv);
    	final TableRow errorTypeTR = (TableRow)this.findViewById(ViewIds.bugReportDialog_errorType_tr);
    	final TableRow errorMessageTR = (TableRow)this.findViewById(ViewIds.bugReportDialog_errorMessage_tr);
    	this.senderEmailEditText = (EditText)this.findViewById(ViewIds.bugReportDialog_senderEmail_et);         	
	    this.moreInfoEditText = (EditText)this.findViewById(ViewIds.bugReportDialog_moreInfo_et);
	    final Button sendBugReportBtn = (Button)this.findViewById(ViewIds.bugReportDialog_send_b);

	    // Manual reports hide the error type and message rows entirely and ask for bug details in
	    // the hint; exception reports ask only for optional reproduction steps.
	    if (fromException) {
		    this.moreInfoEditText.setHint("How it happened ? Steps to reproduce ? Or Leave empty");
		    errorTypeTV.setText(crashReport.exceptionClass);
		    errorMessageTV.setText(crashReport.message);
	    }
	    else {	    	
			this.moreInfoEditText.setHint("Bug details, How it happened ? Steps to reproduce ?");
			errorTypeTR.setVisibility(View.GONE);
	    	errorMessageTR.setVisibility(View.GONE);
	    }
		
	    this.senderEmailEditText.setHint("Contact email or leave empty");
		
	    this.senderEmailEditText.setText(Preferences.getLastBugReportEmail());	        
        
	    androidVersionTV.setText(crashReport.androidVersion);
	    ApplicationVersionTV.setText(crashReport.versionName);
	    PhoneModelTV.setText(crashReport.model);
	    // Boolean.toString renders the flag as the text true or false.
	    IsPhoneRootedTV.setText(Boolean.toString(crashReport.flag));
	    
	    sendBugReportBtn.setOnClickListener(new SubmitClickListener(this, fromException, context, crashReport));

    }
}
