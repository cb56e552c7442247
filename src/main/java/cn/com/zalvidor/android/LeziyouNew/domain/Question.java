/*
 * Empty class with no fields or methods.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

public class Question {
}
