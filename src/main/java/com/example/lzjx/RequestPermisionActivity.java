/*
 * Keeps the user out of MainActivity until two runtime permissions are granted, checked in a fixed
 * order: onCreate calls CheckPhoneState, which on success calls CheckStorage, which on success
 * calls GotoMainActivity. On API levels below M, either check goes straight to GotoMainActivity.
 * While a permission is missing, a Timer task keeps re-requesting and re-checking it, and that
 * task moves the chain on once the check passes. onRequestPermissionsResult cancels the matching
 * timer on a denial and shows a dialog that leads to GotoPermissionSettings, and onDestroy cancels
 * whichever timers were started.
 */
package com.example.lzjx;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Window;

import com.example.yxg.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class RequestPermisionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
	/**
	 * Request code sent with both permission requests; onRequestPermissionsResult tells the two
	 * apart by permission name and only logs this code.
	 */
	private static final int REQUEST_READ_PHONE_STATE =1;
    /**
     * Set in onCreate before any check runs, so GotoPermissionSettings can use it to reach the
     * PackageManager and start intents.
     */
    private RequestPermisionActivity context;
    /**
     * Created only when the phone-state permission is missing, and null otherwise, which is why
     * onDestroy checks it before cancelling.
     */
    Timer mTimer_CheckPhoneState;
    /**
     * Created only when the storage permission is missing, and null otherwise.
     */
    Timer mTimer_CheckStorage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Must run before any content is added; this activity never sets a layout of its own.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	context = this;
    	// Starts the permission chain; the activity ends only through GotoMainActivity, which
    	// finishes it.
    	CheckPhoneState();
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Cancelling stops any further runs of a polling task, so it cannot request permissions or
    	// start MainActivity after this activity is gone.
    	if (mTimer_CheckPhoneState != null) mTimer_CheckPhoneState.cancel();
    	if (mTimer_CheckStorage != null) mTimer_CheckStorage.cancel();
    }
    
    private void CheckPhoneState() {
    	Log.i("cytx","check android.permission.READ_PHONE_STATE");
    	// Runtime permission requests exist only from API 23 (M); on older devices the flow goes
    	// straight to MainActivity.
    	if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    		int check = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
    		if (check!=PackageManager.PERMISSION_GRANTED) {
    			Log.i("cytx", "\u672a\u6388\u6743,\u53bb\u6388\u6743 android.permission.READ_PHONE_STATE");
                // Re-request every 100 ms until the permission is granted
    			mTimer_CheckPhoneState = new Timer();
    			TimerTask task = new TimerTask(){
                    @Override
                    public void run() {  
                    	Log.i("cytx","check request permission result every 1s android.permission.READ_PHONE_STATE");
                    	// The request is sent again on every run, and the check right after it
                    	// reads the current grant state, so a grant made in the system dialog is
                    	// noticed on a later run.
                    	ActivityCompat.requestPermissions(RequestPermisionActivity.this,new String[]{Manifest.permission.READ_PHONE_STATE},REQUEST_READ_PHONE_STATE);
                    	int check_Loop = ContextCompat.checkSelfPermission(RequestPermisionActivity.this, Manifest.permission.READ_PHONE_STATE);
                    	if (check_Loop==PackageManager.PERMISSION_GRANTED) {
                    		Log.i("cytx","request permission PERMISSION_GRANTED----------------------------------------------- android.permission.READ_PHONE_STATE");
                    		// Cancel before moving on, so this task does not fire again and call
                    		// CheckStorage a second time.
                    		mTimer_CheckPhoneState.cancel();
                    		CheckStorage();
                    	}else
                    	{
                    		Log.i("cytx","request permission PERMISSION not GRANTED android.permission.READ_PHONE_STATE");
                    	}
                    }   
                };
                // The task first runs at once and then every 100 ms on the Timer's own thread, not
                // the UI thread, so each run asks for the permission again and re-checks it until
                // it is granted, denied or the activity is destroyed.
                mTimer_CheckPhoneState.schedule(task, 0, 100);
    		}else{
    			Log.i("cytx","\u5df2\u6388\u6743...android.permission.READ_PHONE_STATE");
    			// Already granted, so no timer is created and the chain moves on at once.
    			CheckStorage();
    		}
    	}else{
    		Log.d("cytx", "\u7248\u672c<=8.0");
    		GotoMainActivity();
    	}
    }
    
    private void CheckStorage() {
    	Log.i("cytx","check android.permission.WRITE_EXTERNAL_STORAGE");
    	// Same pattern as CheckPhoneState, but success leads to GotoMainActivity instead of
    	// another check.
    	if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    		int check = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    		if (check!=PackageManager.PERMISSION_GRANTED) {
    			Log.i("cytx", "\u672a\u6388\u6743,\u53bb\u6388\u6743 android.permission.WRITE_EXTERNAL_STORAGE");
                // Re-request every 100 ms until the permission is granted
    			mTimer_CheckStorage = new Timer();
    			TimerTask task = new TimerTask(){
                    @Override
                    public void run() {  
                    	Log.i("cytx","check request permission result every 1s android.permission.WRITE_EXTERNAL_STORAGE");
                    	ActivityCompat.requestPermissions(RequestPermisionActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_READ_PHONE_STATE);
                    	int check_Loop = ContextCompat.checkSelfPermission(RequestPermisionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    	if (check_Loop==PackageManager.PERMISSION_GRANTED) {
                    		Log.i("cytx","request permission PERMISSION_GRANTED----------------------------------------------- android.permission.WRITE_EXTERNAL_STORAGE");
                    		// Cancel first, so GotoMainActivity is reached only once from this
                    		// task.
                    		mTimer_CheckStorage.cancel();
                    		GotoMainActivity();
                    	}else
                    	{
                    		Log.i("cytx","request permission PERMISSION not GRANTED android.permission.WRITE_EXTERNAL_STORAGE");
                    	}
                    }   
                };
                mTimer_CheckStorage.schedule(task, 0, 100);
    		}else{
    			Log.i("cytx","\u5df2\u6388\u6743...android.permission.WRITE_EXTERNAL_STORAGE");
    			GotoMainActivity();
    		}
    	}else{
    		Log.d("cytx", "\u7248\u672c<=8.0");
    		GotoMainActivity();
    	}
    }
    
    /**
     * Builds a one-button dialog whose message includes permissionName. Its button opens
     * GotoPermissionSettings so the user can grant the permission by hand, because the polling
     * timer is already cancelled when this is shown.
     */
    private void ShowError(String permissionName) {
    	AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
	    normalDialog.setTitle("\u6743\u9650\u7533\u8bf7");
	    normalDialog.setMessage("\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5f00\u542f"+ permissionName + ",\u4ee5\u6b63\u5e38\u6e38\u620f\u3002");
	    normalDialog.setNegativeButton("\u786e\u5b9a",
			new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
                GotoPermissionSettings();
			}
		});
	    normalDialog.show();
    }
    
    @SuppressLint("NewApi")
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The arrays are walked only when their lengths match, so permissions[i] and
        // grantResults[i] always describe the same entry.
        if (permissions.length == grantResults.length) {
    		for (int i = 0; i < grantResults.length; i++) {
    			Log.d("cytx","onRequestPermissionsResult requestCode:"+requestCode+" permissions:"+permissions[i]+" grantResults:"+grantResults[i]);
    			// Only denials are handled here; a grant is picked up by the polling task on its
    			// next run.
    			if (grantResults[i]==PackageManager.PERMISSION_DENIED) {
    		    	if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
    		    		// Stops the re-requests after a denial, so the timer does not keep raising
    		    		// the request while the error dialog is shown.
    		    		mTimer_CheckPhoneState.cancel();
    		    		ShowError("\u8bbe\u5907\u4fe1\u606f\u6743\u9650");
    		    	}
    		    	if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
    		    		mTimer_CheckStorage.cancel();
    		    		ShowError("\u5b58\u50a8\u7a7a\u95f4\u6743\u9650");
    		    	}
    			}
    		}
        }
	}
	
	/**
	 * Tries a chain of intents and stops at the first one that starts. First come two launch
	 * intents looked up by package name, then three explicit intents, each in its own try block.
	 * Last is the standard application details screen for this package. Any exception that escapes
	 * the chain is caught and printed, so this method does not throw.
	 */
	private void GotoPermissionSettings() {
		// Try vendor-specific permission screens, falling back to the app details settings
		try{     
			
			Intent localIntent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");     
			// getLaunchIntentForPackage returns null when that package is not installed, which
			// moves the chain on to the next candidate.
			if(localIntent != null){             
				context.startActivity(localIntent);          
			}else{
				localIntent = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
				if(localIntent != null){         
					context.startActivity(localIntent);                    
				}else{
					Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");          
					ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");          
					intent.setComponent(componentName);          
					intent.putExtra("extra_pkgname", context.getPackageName());          
					// startActivity throws when the explicit component cannot be resolved, and
					// that exception is what moves the chain on to the next intent.
					try{            
						context.startActivity(intent);           
					}catch(Exception e){                 
						Intent intent2 = new Intent("com.meizu.safe.security.SHOW_APPSEC");                  
						intent2.addCategory(Intent.CATEGORY_DEFAULT);
						intent2.putExtra("packageName", context.getPackageName());               
						try{                   
							context.startActivity(intent2);            
						}catch(Exception e1){                   
							Intent intent3 = new Intent();
							intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							ComponentName comp = new ComponentName("com.huawei.systemmanager","com.huawei.permissionmanager.ui.MainActivity");
							intent3.setComponent(comp);
							try{
								context.startActivity(intent3); 
							}catch(Exception e2){
								Intent intent4 = new Intent();                
								intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								// On GINGERBREAD and later this opens the app's details page
								// through a package: URI; the FROYO branch names the older
								// settings class directly.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
									intent4.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
									intent4.setData(Uri.fromParts("package", context.getPackageName(), null));
								} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
									intent4.setAction(Intent.ACTION_VIEW);
									intent4.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
									intent4.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());   
								} 
								context.startActivity(intent4);
							}
							
						}           
					}
				}
			}     
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * finish removes this activity from the back stack, so pressing Back in MainActivity does not
	 * return to the permission screen.
	 */
	private void GotoMainActivity() {
		Intent intent=new Intent();
		intent.setClass(this,MainActivity.class);
		startActivity(intent);
		finish();
    }
}
