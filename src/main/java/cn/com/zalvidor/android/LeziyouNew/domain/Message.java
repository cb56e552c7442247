/*
 * Empty subclass of the resource module's Message with no fields or methods of its own.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

public class Message extends cn.com.zalvidor.android.leziyou_res.domain.Message {
}
