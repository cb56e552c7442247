/*
 * Holds one microblog post: date, avatar, nickname, text, channel and image, plus a second set of
 * tra_ fields describing an original post. Field names mix underscores and capitals, as in
 * pub_Date and pub_Name. The accessors keep those exact spellings, so renaming a field also
 * changes the property name derived from its getter and setter.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import cn.net.torsalix.android.api.domain.BaseBean;

public class Weibo extends BaseBean {
    private String pub_Date;               //发布日期
	private String head_pic;               //头像
	private String pub_Name;               //昵称
	private String  content;               //内容
	private String source;                  //渠道
	/**
	 * An Integer, so it is null until set, and unboxing it then throws. The class does not tie it
	 * to the tra_ fields; those are set on their own.
	 */
	private Integer is_transpond;           //是否转播
	private String tra_head_pic;           //原图像
	private String tra_pub_name;            //原作者
	private String tra_content;            //原内容
	private String tra_source;             //原渠道
	private String weibo_pic;              //图片
	public String getPub_Date() {
		return pub_Date;
	}
	public void setPub_Date(String pub_Date) {
		this.pub_Date = pub_Date;
	}
	public String getHead_pic() {
		return head_pic;
	}
	public void setHead_pic(String head_pic) {
		this.head_pic = head_pic;
	}
	public String getPub_Name() {
		return pub_Name;
	}
	public void setPub_Name(String pub_Name) {
		this.pub_Name = pub_Name;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Integer getIs_transpond() {
		return is_transpond;
	}
	public void setIs_transpond(Integer is_transpond) {
		this.is_transpond = is_transpond;
	}
	public String getTra_head_pic() {
		return tra_head_pic;
	}
	public void setTra_head_pic(String tra_head_pic) {
		this.tra_head_pic = tra_head_pic;
	}
	public String getTra_pub_name() {
		return tra_pub_name;
	}
	public void setTra_pub_name(String tra_pub_name) {
		this.tra_pub_name = tra_pub_name;
	}
	public String getTra_content() {
		return tra_content;
	}
	public void setTra_content(String tra_content) {
		this.tra_content = tra_content;
	}
	public String getTra_source() {
		return tra_source;
	}
	public void setTra_source(String tra_source) {
		this.tra_source = tra_source;
	}
	public String getWeibo_pic() {
		return weibo_pic;
	}
	public void setWeibo_pic(String weibo_pic) {
		this.weibo_pic = weibo_pic;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	
}
