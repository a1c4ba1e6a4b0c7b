/*
 * Pulls the resultStatus value out of a raw payment result of ';'-separated "key={value}" parts.
 */
package cn.tormerio.shell.base.alipay;

final class PayResult {
	String resultStatus;

	PayResult(String raw) {
		for (String part : raw.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				// 14 is the length of "resultStatus={": for "resultStatus={42};memo={}" the value
				// is "42". Without a matching part the field stays null.
				resultStatus = part.substring(14, part.length() - 1);
			}
		}
	}
}
