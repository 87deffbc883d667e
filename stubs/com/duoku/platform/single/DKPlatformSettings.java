// Stand-in for the Baidu game platform's settings (see DKPlatform).
package com.duoku.platform.single;

public class DKPlatformSettings {
	public enum SdkMode {
		SDK_BASIC
	}
}
