/*
 * Decrypts Base64 RSA ciphertext with a Base64 PKCS#8 private key and PKCS#1 padding, one block at
 * a time, then decodes the joined plaintext with the given charset.
 */
package cn.tormerio.base.utilities;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import android.util.Base64;

public class RSAUtil {

	public static String RSADecrypt(String data, String key, String charset) throws Exception {
		PrivateKey privateKey = KeyFactory.getInstance("RSA")
				.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		byte[] bytes = Base64.decode(data, Base64.DEFAULT);
		// The block size is the modulus length in bytes. A 2048-bit key gives 256, so 512 bytes of
		// ciphertext decrypt as two blocks, and a trailing short block is passed as it is.
		int block = (((RSAKey) privateKey).getModulus().bitLength() + 7) / 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < bytes.length; i += block) {
			out.write(cipher.doFinal(bytes, i, Math.min(block, bytes.length - i)));
		}
		return new String(out.toByteArray(), charset);
	}
}
