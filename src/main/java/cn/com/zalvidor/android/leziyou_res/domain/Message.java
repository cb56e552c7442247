package cn.com.zalvidor.android.leziyou_res.domain;

public class Message {
}
