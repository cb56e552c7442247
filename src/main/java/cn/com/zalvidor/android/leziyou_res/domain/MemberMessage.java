/*
 * A class with no fields or methods.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

public class MemberMessage {
}
