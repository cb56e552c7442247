/*
 * Wraps the remote travel-note API for notes and their album entries. Each public method wraps the
 * listener in a handler and then starts a thread. That thread builds an HTTP request from a base
 * URL, a service name, a method name and parameters. It then reads the "data" object of the JSON
 * reply into Note or TravelDetailNote objects and posts the result to the handler. Code 256
 * carries results, including a null payload for an empty reply. Most methods send 257 on an
 * exception, but saveNoteDetail and updateNoteDetail send 256 with null instead.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.os.HandlerThread;

import cn.com.zalvidor.android.LeziyouNew.domain.Note;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelDetailNote;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.protocol.http.HttpProtocol;
import cn.net.torsalix.android.api.service.BaseService;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 游记service类
 */
public class NoteService extends BaseService {

	/**
	 * This service name is used for calls on whole notes; ALBUM_SERVICE is used for calls on
	 * single entries, or points, inside a note.
	 */
	private static final String SERVICE = "member_note";
	private static final String ALBUM_SERVICE = "member_album";

	/**
	 * 创建游记
	 * @param zalvidorListener
	 */
	public static void saveNote(final String areaId,final String memberId,final String title,final String des
			,final String isPub,ZalvidorListener zalvidorListener) {
		final ZalvidorHanndle hanndle = getHandler(zalvidorListener, "saveNote");
		
		new HandlerThread("saveNote") {

			// Overriding run replaces HandlerThread's looper loop, so this thread only runs the
			// request once and then ends.
			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject jo = protocol.setUrl("http://www.service.example/api/v1/").setService(SERVICE)
							.setMethod("save").addParam("areaId", areaId)
							.addParam("memberId", memberId).addParam("des", des)
							.addParam("title", title).addParam("isPub", isPub).get();
					// No reply from the server is reported with the success code and a null
					// payload, not as an error.
					if(jo == null){
						hanndle.sendMessage(256, null);
					}else{
						JSONObject data = jo.getJSONObject("data");
						JSONObject memberNote = data.getJSONObject("memberNote");
						// The created note is read from data.memberNote and returned, so the
						// caller gets the values the server assigned.
						Note note2 = JSONObject.toJavaObject(memberNote, Note.class);
						
						hanndle.sendMessage(256, note2);
					}
					
				} catch (Exception e) {
					hanndle.sendMessage(257, null);
					e.printStackTrace();
				}
			};
			
		}.start();
	}
	/**
	 * 某个用户所有游记列表
	 * @param mid
	 * @param zalvidorListener
	 */
	public static void memberList(final String mid,ZalvidorListener zalvidorListener){
		final ZalvidorHanndle hanndle = getHandler(zalvidorListener, "memberList");
		new HandlerThread("memberList"){
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject jo = protocol.setUrl("http://www.service.example/api/v1/").setService(SERVICE)
							.setMethod("memberList").addParam("memberId", mid).get();
					if(jo == null){
						hanndle.sendMessage(256, null);
					}else{
						JSONObject data = jo.getJSONObject("data");
						// Although a list is requested, the reply is read as a single memberNote
						// object and one Note is sent back.
						JSONObject notej = data.getJSONObject("memberNote");
						Note note = JSONObject.toJavaObject(notej, Note.class);
						hanndle.sendMessage(256, note);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendMessage(257, null);
				}
			};
		}.start();
	}
	/**
	 * 推荐游记列表
	 * @param zalvidorListener
	 */
	public static void recommendList(ZalvidorListener zalvidorListener) {
		final ZalvidorHanndle hanndle = getHandler(zalvidorListener, "recommendList");
		
		new HandlerThread("recommendList") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject jo = protocol.setUrl("http://www.service.example/api/v1/").setService(SERVICE)
							.setMethod("list").get();
					if(jo == null){
						hanndle.sendMessage(256, null);
					}else{
						JSONObject data = jo.getJSONObject("data");
						JSONArray array = data.getJSONArray("list");
						// A missing or empty "list" array gives 256 with null, the same as no
						// reply, rather than an empty list.
						if(array != null && array.size() > 0){
							List<Note> notes = new ArrayList<Note>();
							for(Object object:array){
								// Each element is cast to JSONObject; an element of any other type
								// throws and is reported as 257.
								JSONObject jsonObject = (JSONObject) object;
								Note note = JSONObject.toJavaObject(jsonObject, Note.class);
								notes.add(note);
							}
							hanndle.sendMessage(256, notes);
						}else{
							hanndle.sendMessage(256, null);
						}
					}
					
				} catch (Exception e) {
					hanndle.sendMessage(257, null);
					e.printStackTrace();
				}
			};
			
		}.start();
	}
	/**
	 * 
	 * @param noteId 游记id
	 * @param zalvidorListener
	 */
	public static void detailList(final String noteId,final ZalvidorListener zalvidorListener){
		final ZalvidorHanndle hanndle = getHandler(zalvidorListener, "detailList");
		new HandlerThread("detailList"){
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject jo = protocol.setUrl("http://www.service.example/api/v1/").setService(SERVICE)
							.setMethod("detailList").addParam("noteId", noteId).get();
					if(jo == null){
						hanndle.sendMessage(256, null);
					}else{
						JSONObject data = jo.getJSONObject("data");
						JSONArray array = data.getJSONArray("list");
						if(array != null && array.size() > 0){
							List<TravelDetailNote> detailNotes = new ArrayList<TravelDetailNote>();
							for(Object object:array){
								JSONObject jsonObject = (JSONObject) object;
								// Each array entry becomes one TravelDetailNote, in the order the
								// server sent them.
								TravelDetailNote detailNote = JSONObject.toJavaObject(jsonObject, TravelDetailNote.class);
								detailNotes.add(detailNote);
							}
							hanndle.sendMessage(256, detailNotes);
						}else{
							hanndle.sendMessage(256, null);
						}
					}
					
				} catch (Exception e) {
					hanndle.sendMessage(257, null);
					e.printStackTrace();
				}
			};
		}.start();
	}
	
	/**
	 * 
	 * @param mid 用户id
	 * @param noteId 游记id
	 * @param zalvidorListener
	 */
	public static void delNote(final String mid,final String noteId,final ZalvidorListener zalvidorListener){
		final ZalvidorHanndle hanndle = getHandler(zalvidorListener, "delNote");
		new HandlerThread("delNote"){
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject jo = protocol.setUrl("http://www.service.example/api/v1/").setService(SERVICE)
							.setMethod("del").addParam("noteId", noteId).addParam("memberId", mid).get();
					if(jo == null){
						hanndle.sendMessage(256, null);
					}else{
						JSONObject data = jo.getJSONObject("data");
						// Deletion returns only the server's message text; the caller has to read
						// that message to know the outcome.
						String message = data.getString("message");
						hanndle.sendMessage(256, message);
					}
					
				} catch (Exception e) {
					hanndle.sendMessage(257, null);
					e.printStackTrace();
				}
			};
		}.start();
	}
	
	/**
	 * 
	 * @param noteId
	 * @param memberId
	 * @param zalvidorListener
	 */
	public static void saveNoteDetail(final String noteId,final String memberId,
			final String des,final String address,final String lng,final String lag,final File picFile,
			ZalvidorListener zalvidorListener){
		final ZalvidorHanndle hanndle = getHandler(zalvidorListener, "saveNoteDetail");
		new HandlerThread("saveNoteDetail"){
			
			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				
				try {
					// The parameters are set first and the request is sent with post, because the
					// picture is passed as a File parameter; the other calls use get.
					protocol.setUrl("http://www.service.example/api/v1/").setService(ALBUM_SERVICE)
							.setMethod("save").addParam("noteId", noteId).addParam("memberId", memberId)
							.addParam("lng", lng).addParam("lag", lag).addParam("pic", picFile)
							.addParam("address", address).addParam("des", des);
					JSONObject jo = protocol.post();
					if(jo == null){
						hanndle.sendMessage(256, null);
					}else{
						JSONObject data = jo.getJSONObject("data");
						JSONObject memberAlbum = data.getJSONObject("memberAlbum");
						// The saved entry is read from data.memberAlbum, the same shape that
						// updateNoteDetail reads.
						TravelDetailNote detailNote = JSONObject.toJavaObject(memberAlbum, TravelDetailNote.class);
						hanndle.sendMessage(256, detailNote);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					// A failure here sends 256 with null, which the receiver cannot tell apart
					// from an empty reply.
					hanndle.sendMessage(256, null);
				}
			}
		}.start();
	}
	/**
	 * 修改游记单个点
	 * @param albumId
	 * @param memberId
	 * @param zalvidorListener
	 */
	public static void updateNoteDetail(final String albumId,final String memberId,
			final String des,ZalvidorListener zalvidorListener){
		final ZalvidorHanndle hanndle = getHandler(zalvidorListener, "updateNoteDetail");
		new HandlerThread("updateNoteDetail"){
			
			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				
				try {
					JSONObject jo = protocol.setUrl("http://www.service.example/api/v1/").setService(ALBUM_SERVICE)
							.setMethod("update").addParam("albumId", albumId).addParam("memberId", memberId)
							.addParam("des", des).get();
					if(jo == null){
						hanndle.sendMessage(256, null);
					}else{
						JSONObject data = jo.getJSONObject("data");
						JSONObject memberAlbum = data.getJSONObject("memberAlbum");
						TravelDetailNote detailNote = JSONObject.toJavaObject(memberAlbum, TravelDetailNote.class);
						hanndle.sendMessage(256, detailNote);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					// As in saveNoteDetail, an exception is reported with the success code and a
					// null payload.
					hanndle.sendMessage(256, null);
				}
			}
		}.start();
	}
	/**
	 * 删除某一个游记点
	 * @param mid
	 * @param albumId
	 * @param zalvidorListener
	 */
	public static void delNoteDetail(final String mid,final String albumId,final ZalvidorListener zalvidorListener){
		final ZalvidorHanndle hanndle = getHandler(zalvidorListener, "delNoteDetail");
		new HandlerThread("delNoteDetail"){
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					// The album id and the member id are both sent, so the server gets the owning
					// member along with the entry to delete.
					JSONObject jo = protocol.setUrl("http://www.service.example/api/v1/").setService(ALBUM_SERVICE)
							.setMethod("del").addParam("albumId", albumId).addParam("memberId", mid).get();
					if(jo == null){
						hanndle.sendMessage(256, null);
					}else{
						JSONObject data = jo.getJSONObject("data");
						String message = data.getString("message");
						hanndle.sendMessage(256, message);
					}
					
				} catch (Exception e) {
					hanndle.sendMessage(257, null);
					e.printStackTrace();
				}
			};
		}.start();
	}
}
