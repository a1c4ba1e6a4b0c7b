/*
 * A lazily created singleton holding a partner, a seller account and an encrypted private key read
 * from a JSON resource on the class path. getInstance stores the given context statically, creates
 * the instance, and parses again while the parsed flag is still false. startParse reads the
 * resource through that context's class loader, records in DevConfig whether the resource exists,
 * and hands the text to parseJSON. getPrivate_key decrypts the stored key on every call.
 */
package cn.tormerio.base.vo;

import android.content.Context;

import cn.tormerio.base.layout.DevConfig;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.RSAUtil;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AppsPasswordInfo {

	private static AppsPasswordInfo instance;

	private static Context applicationContext;

	public static Context getApplicationContext() {
		return applicationContext;
	}


	public static AppsPasswordInfo getInstance(Context context) {
		// The context must be stored before construction, because the constructor's startParse
		// reads it.
		synchronized ("AppsProjectInfo") {
			applicationContext = context;
			if (AppsPasswordInfo.instance == null) {
				AppsPasswordInfo.instance = new AppsPasswordInfo();
			}
			if (!AppsPasswordInfo.instance.hasParsed) {
				AppsPasswordInfo.instance.startParse();
			}
		}
		return AppsPasswordInfo.instance;
	}

	public static void setApplicationContext(Context myApplicationContext) {
		applicationContext = myApplicationContext;
	}

	private boolean hasParsed = false;
	public Context context;
	public String partner;
	//私钥
	public String private_key;
	public String sellerAccount;
	
	private AppsPasswordInfo() {
		startParse();
		
	}
	
	/**
	 * This drops only the static instance. Callers holding this object keep its values, and the
	 * next getInstance builds and parses a new one.
	 */
	public void clear() {
		if(instance!=null){
			instance = null;
		}
	}

	public String getPartner() {
		return this.partner;
	}
	
	public String getPrivate_key() {
		// Any decryption failure, including a null stored key, is swallowed and yields null.
		String decryptedKey = null;
		try {
			decryptedKey = RSAUtil.RSADecrypt(this.private_key.trim(), MainTools.mToCodeprivatekey.trim(), "UTF-8");
		} catch (Exception e) {
			
		}
		
		return decryptedKey;
	}
	
	public String getSellerAccount() {
		return this.sellerAccount;
	}
	
	
	public boolean isHasParsed() {
		return this.hasParsed;
	}
	
	/**
	 * Keys missing from the JSON leave their fields unchanged. The flag is set only if the text
	 * parses.
	 */
	public void parseJSON(String json) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		if (jsonObject.has("private_key")) {
			this.private_key = jsonObject.getString("private_key");
		}
		if (jsonObject.has("partner")) {
			this.partner = jsonObject.getString("partner");
		}
		if (jsonObject.has("sellerAccount")) {
			this.sellerAccount = jsonObject.getString("sellerAccount");
		}
				
		this.hasParsed = true;
	}
	
	public void setHasParsed(boolean hasParsed) {
		this.hasParsed = hasParsed;
	}
	
	public void setPartner(String part) {
		this.partner = part;
	}

	public void setPrivate_key(String pkey) {
		this.private_key = pkey;
	}
	
	public void setSellerAccount(String sellact) {
		this.sellerAccount = sellact;
	}

	protected void startParse() {
		//读取assets下的password.info
		ClassLoader loader = applicationContext.getClassLoader();
		InputStream inputStream  = loader.getResourceAsStream("assets/projectinfo/doc/password.info");
		
		// Without the resource, the parsed flag stays false, so each getInstance call retries
		// parsing.
		if (inputStream == null) {
			DevConfig.hasPasswordFile = false;
		}else{
			DevConfig.hasPasswordFile = true;
			
			//获取成功
			int size;
	        byte[] buffer = new byte[1024];
	        String tempStream = "";
	        try {
	            // Parsing runs in finally, so even after a read error any text read so far is
	            // parsed. Parse failures are printed, not thrown.
	            while((size = inputStream.read(buffer)) != -1){
	                tempStream += new String(buffer, 0, size);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	            try {
	                parseJSON(tempStream);
	                inputStream.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
		}
	}
}
