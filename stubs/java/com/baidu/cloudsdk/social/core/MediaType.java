// Stand-in for the Baidu social SDK's platforms; toString() is the platform key.
package com.baidu.cloudsdk.social.core;

public enum MediaType {
	BAIDU, SINAWEIBO, QQWEIBO
}
