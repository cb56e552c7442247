/*
 * Declares a member message type that has no fields or methods.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

public class MemberMessage {
}
