/*
 * An empty class with no fields, methods or supertype besides Object.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

public class NJLHotspotActivity{}
