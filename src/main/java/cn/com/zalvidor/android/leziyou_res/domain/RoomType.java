package cn.com.zalvidor.android.leziyou_res.domain;

/**
 * A hotel's room type: the same fields as a relax item (id, name, pictures, price, count).
 */
public class RoomType extends Relax {
	private static final long serialVersionUID = 1L;
}
