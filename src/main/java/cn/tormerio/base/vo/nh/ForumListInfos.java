/*
 * VO type with no fields or methods; it serves only as a marker.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

public class ForumListInfos implements VO {
}
