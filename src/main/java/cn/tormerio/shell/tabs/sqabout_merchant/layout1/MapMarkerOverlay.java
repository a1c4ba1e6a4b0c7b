/*
 * Baidu map overlay whose markers come from the public items list; createItem and size both read
 * that list. A tap on a marker is consumed without further action. A tap elsewhere on the map goes
 * to the base class and is then reported as not handled.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

final class MapMarkerOverlay extends ItemizedOverlay<OverlayItem> {
    static PopupOverlay popupOverlay = null;
    public List<OverlayItem> items = new ArrayList();
    private Context context = null;
    private Button button = null;
    Toast toast = null;

    public MapMarkerOverlay(Drawable defaultMarker, MapView mapView) {
        super(defaultMarker, mapView);
    }

    @Override
    protected final OverlayItem createItem(int i) {
        // Index i must be within items, since the overlay asks for markers by position up to
        // size().
        return this.items.get(i);
    }

    @Override
    protected final boolean onTap(int i) {
        // Returning true marks the marker tap as handled, though nothing else happens.
        return true;
    }

    @Override
    public final boolean onTap(GeoPoint pt, MapView mapView) {
        super.onTap(pt, mapView);
        // The superclass result is discarded; returning false lets the map go on handling the tap.
        return false;
    }

    @Override
    public final int size() {
        return this.items.size();
    }
}
