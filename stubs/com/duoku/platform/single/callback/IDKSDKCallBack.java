// Stand-in for the Baidu game platform's callback (see DKPlatform).
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
	void onResponse(String resultJson);
}
