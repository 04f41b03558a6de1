/*
 * Drives an SDK reached through the static OBVERIX class from five buttons: init, login, extra
 * data, payment and exit, all routed through one onClick by view id. Each call passes the same
 * appid and appkey fields, and the results come back through listener callbacks that only log or
 * show a toast. Every lifecycle callback, plus onActivityResult and onNewIntent, is forwarded to
 * the OBVERIX method of the same name after the superclass call. The Back key is turned into the
 * SDK's exit flow.
 */
package com.example.yxg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.taldaza.lzjx.aligames.R;
import com.obverix.common.ApiListenerInfo;
import com.obverix.common.ExitListener;
import com.obverix.common.InitListener;
import com.obverix.common.UserApiListenerInfo;
import com.obverix.common.OBVERIX;
import com.obverix.model.LoginMessageinfo;
import com.obverix.model.PaymentInfo;

public class MainActivity extends Activity implements View.OnClickListener {
	public Button mBtninit ;
    public Button mBtnlogin;
    public Button mBtnpay ;
    public Button mBtninfo ;
    public Button mBtnexit;
	/**
	 * Sent with every initInterface, login and payment call, so all three use the same app
	 * identity.
	 */
	private int  appid = 100407;
	private String appkey= "YOUR_APP_KEY";
	@Override  
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The SDK receives the activity before the buttons are wired, so no click can reach it
        // earlier.
        OBVERIX.onCreate(this);
        initView();
         // Registered on every onCreate; a logout reported by the SDK is shown as a long toast
         // built from arg0.toString().
         OBVERIX.setUserListener(new UserApiListenerInfo(){
     		@Override
     		public void onLogout(Object arg0) {
     			super.onLogout(arg0);
     			Toast.makeText(MainActivity.this, arg0.toString()+"\u767b\u51fa", Toast.LENGTH_LONG).show();
     		}
     	});
    }
    private void initView(){
        // These ids must exist in R.layout.activity_main, or findViewById returns null and the
        // setOnClickListener calls below throw.
        mBtninit = findViewById(R.id.initbt);
        mBtnlogin=findViewById(R.id.loginbt);
        mBtninfo=findViewById(R.id.info);
        mBtnpay=findViewById(R.id.paybt);
        mBtnexit=findViewById(R.id.exitbt);
        
        mBtninit.setOnClickListener(this);
        mBtnlogin.setOnClickListener(this);
        mBtninfo.setOnClickListener(this);
        mBtnpay.setOnClickListener(this);
        mBtnexit.setOnClickListener(this);
    }
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.initbt){
        	OBVERIX.initInterface(MainActivity.this, appid, appkey,  new InitListener() {
				@Override
				public void fail(String arg0) {
					Log.i("yxg", arg0);
				}

				@Override
				public void Success(String arg0) {
					Log.i("yxg", "\u521d\u59cb\u5316\u6210\u529f" + arg0);
				}
        	});
		}

        else if(v.getId()==R.id.loginbt){
        	OBVERIX.login(this, appid, appkey,  new ApiListenerInfo() {
				@Override
				public void onSuccess(Object data) {
					// The SDK hands back a plain Object, which is cast to LoginMessageinfo only
					// when it is not null.
					if(data!=null){
						LoginMessageinfo param = (LoginMessageinfo) data;
						String result = param.getResult();
						String msg=param.getMsg();
						String time=param.getTime();
						String uid=param.getUid();
						Log.i("yxg","\u767b\u5f55\u7ed3\u679c:" + result+"|msg"+msg+"|time"+time+"|uid"+uid);
					}
				}
        	});
        }else if(v.getId()==R.id.info) {
        	// Sends fixed sample values whose meaning depends only on their position, so the
        	// argument order must match setExtData.
        	OBVERIX.setExtData(MainActivity.this, "enterServer", "11", "\u738b\u8005", "99", "1",
        			"1\u533a", "80", "8", "\u900d\u9065", "21322222", "54456588");
        }else if (v.getId()==R.id.paybt) {
        	PaymentInfo param = new PaymentInfo();
			param.setAppid(appid);
			param.setAppKey(appkey);
			param.setAgent("");
			param.setAmount("1");
			// Bill number and extra info come from two separate currentTimeMillis calls, so they
			// can differ by a millisecond. Taps in different milliseconds get different bill
			// numbers.
			param.setBillno(String.valueOf(System.currentTimeMillis()));
			param.setExtrainfo(String.valueOf(System.currentTimeMillis()));
			param.setSubject("\u5143\u5b9d");
			param.setIstest("1");
			param.setRoleid("1111");
			param.setRolename("wz");
			param.setRolelevel("100");
			param.setServerid("8888");
			param.setUid("");
			OBVERIX.payment(this, param, new ApiListenerInfo(){

				@Override
				public void onSuccess(Object arg0) {
					super.onSuccess(arg0);
					if(arg0!=null)
					Log.i("yxg","\u5145\u503c\u754c\u9762\u5173\u95ed"+arg0.toString());
				}
				
			});
        }else if (v.getId()==R.id.exitbt) {
        	// Exit is left to the SDK: the process ends only on ExitSuccess, and fail leaves the
        	// screen open.
        	OBVERIX.exit(this,new ExitListener(){
        		@Override
        		public void ExitSuccess(String arg0) {
        			System.exit(0);
        			MainActivity.this.finish();
        		}
        		
        		@Override
        		public void fail(String arg0) {
        		}
        		});
        }
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Every result is passed on to the SDK, whatever its requestCode.
    	OBVERIX.onActivityResult(this,requestCode, resultCode, data);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OBVERIX.onDestroy(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        OBVERIX.onPause(this);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        OBVERIX.onRestart(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        OBVERIX.onResume(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        OBVERIX.onStop(this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OBVERIX.onNewIntent(intent);
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// Back is consumed by returning true and handed to the SDK exit flow; the activity
        	// closes only if ExitSuccess is called.
        	OBVERIX.exit(this,new ExitListener(){
        		@Override
        		public void ExitSuccess(String arg0) {
        			MainActivity.this.finish();
        			System.exit(0);
        		}
        		
        		@Override
        		public void fail(String arg0) {
        		}
        		});
            return true;
   		 }
   		 return super.onKeyDown(keyCode, event);
   	}
}
