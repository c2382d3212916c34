/*
 * Maps a navigation scene to the presenter that drives it, pairing each presenter with a view or
 * adapter built from the shared environment. Callers set the order id and stage first, because
 * makePresenter reads both fields when it builds a presenter and passes them in as they are at
 * that moment. Each call also sets the reporter's channel, and some scene branches set the
 * reporter's scene type before returning.
 */
package com.didi.nav.sdk.driver;

import android.content.Context;

import com.didi.nav.sdk.NavSdk;
import com.didi.nav.sdk.PresenterFactory;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.report.NavReporter;
import com.didi.nav.sdk.driver.scene.wait.WaitView;
import com.didichuxing.map.maprouter.sdk.base.CarPoolScene;
import com.didichuxing.map.maprouter.sdk.base.CruiseScene;
import com.didichuxing.map.maprouter.sdk.base.EstimateScene;
import com.didichuxing.map.maprouter.sdk.base.PlayOrderScene;
import com.didichuxing.map.maprouter.sdk.base.RouteOrderScene;
import com.didichuxing.map.maprouter.sdk.base.Scene;
import com.didichuxing.map.maprouter.sdk.base.SendOffScene;
import com.didichuxing.map.maprouter.sdk.base.SfcTravelDetailScene;
import com.didichuxing.map.maprouter.sdk.base.StaticOrderScene;
import com.didichuxing.map.maprouter.sdk.base.TripScene;
import com.didichuxing.map.maprouter.sdk.base.WaitScene;

public class DriverBusinessFactory implements PresenterFactory {
    private static final String LOG_TAG = "DriverBusinessFactory ";

    private NavSdk.Environment environment;
    /**
     * Starts as an empty string, so presenters built before setOrderId get an empty id rather than
     * null.
     */
    private String orderId = "";
    /**
     * Stays 0 until setOrderStage is called.
     */
    private int orderStage;

    public DriverBusinessFactory( NavSdk.Environment environment) {
        this.environment = environment;
        
    }

    /**
     * Affects only presenters made after this call, since presenters already built were handed the
     * old value.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Like setOrderId, this affects only presenters made afterwards.
     */
    public void setOrderStage(int orderStage) {
        this.orderStage = orderStage;
    }

    @Override
    public com.didi.nav.sdk.common.BasePresenter makePresenter(Context context, Scene scene) {
        NavLog.log(LOG_TAG, "makePresenter orderId:" + orderId + ", orderStage:" + orderStage);
        // The channel is set on every call, before the scene type is checked, so it is set even
        // when no presenter is returned.
        NavReporter.getInstance().setChannel("5");

        // The branches are tested in order and the first instanceof match wins, so a scene that
        // matches none of them, including null, falls through to return null.
        if (scene instanceof PlayOrderScene) {
            // The play-order and static-order branches both take the same three play-order margins
            // from the environment.
            return new com.didi.nav.sdk.driver.staticorder.base.PlayOrderPresenter(
                    new com.didi.nav.sdk.driver.staticorder.base.StaticOrderPresenter(environment), orderId, orderStage,
                    environment.getPlayOrderMapBottomMargin(),
                    environment.getPlayOrderMapLeftMargin(),
                    environment.getPlayOrderMapRightMargin());
        } else if (scene instanceof StaticOrderScene) {
            return new com.didi.nav.sdk.driver.staticorder.impl.ObjectOrderPresenter(
                    new com.didi.nav.sdk.driver.staticorder.impl.ObjectOrderAdapter(environment), orderId, orderStage,
                    environment.getPlayOrderMapBottomMargin(),
                    environment.getPlayOrderMapLeftMargin(),
                    environment.getPlayOrderMapRightMargin());
        } else if (scene instanceof SfcTravelDetailScene) {
            return new com.didi.nav.sdk.driver.staticorder.sfc.SfcTravelDetailPresenter(
                    new com.didi.nav.sdk.driver.staticorder.sfc.SfcTravelDetailView(environment), orderId, orderStage, environment.getSfcTravelDetailBestView());
        } else if (scene instanceof WaitScene) {
            // Wait and trip scenes report scene type 1 and route-order scenes report 2, while
            // every other branch leaves the reporter's scene type unchanged.
            NavReporter.getInstance().setSceneType(1);
            return new com.didi.nav.sdk.driver.scene.wait.WaitPresenter(
                    new WaitView(environment), orderId, orderStage);
        } else if (scene instanceof TripScene) {
            NavReporter.getInstance().setSceneType(1);
            return new com.didi.nav.sdk.driver.staticorder.trip.TripPresenter(
                    new com.didi.nav.sdk.driver.staticorder.trip.TripView(environment), orderId, orderStage);
        } else if (scene instanceof RouteOrderScene) {
            NavReporter.getInstance().setSceneType(2);
            return new com.didi.nav.sdk.driver.scene.routeorder.RouteOrderPresenter(
                    new com.didi.nav.sdk.driver.scene.routeorder.RouteOrderView(environment), orderId, orderStage);
        } else if (scene instanceof SendOffScene) {
            // Type 1 selects the alternate presenter, while type 0 and any other value get the
            // standard one.
            if (((SendOffScene) scene).getType() == 1) {
                return new com.didi.nav.sdk.driver.sendoff.alternate.SendOffAlternatePresenter(
                        new com.didi.nav.sdk.driver.sendoff.alternate.SendOffAlternateView(environment), orderId, orderStage);
            } else if (((SendOffScene) scene).getType() == 0) {
                return new com.didi.nav.sdk.driver.sendoff.standard.SendOffPresenter(
                        new com.didi.nav.sdk.driver.sendoff.standard.SendOffView(environment), orderId, orderStage);
            } else {
                //未知场景
                return new com.didi.nav.sdk.driver.sendoff.standard.SendOffPresenter(
                        new com.didi.nav.sdk.driver.sendoff.standard.SendOffView(environment), orderId, orderStage);
            }
        } else if (scene instanceof CarPoolScene) {
            // Unlike every other branch, the car-pool presenter receives neither the order id nor
            // the stage.
            return new com.didi.nav.sdk.driver.scene.carpool.CarPoolPresenter(
                    new com.didi.nav.sdk.driver.scene.carpool.CarPoolView(environment));
        } else if (scene instanceof EstimateScene) {
            // Types 0 and 2 both build the standard presenter and type 1 builds the alternate one,
            // so a type such as 3 leaves this branch without a return and ends at the null below.
            if (((EstimateScene) scene).getType() == 1) {
                return new com.didi.nav.sdk.driver.estimate.alternate.EstimateAlternatePresenter(
                        new com.didi.nav.sdk.driver.estimate.alternate.EstimateAlternateView(environment), orderId, orderStage);
            } else if (((EstimateScene) scene).getType() == 0) {
                return new com.didi.nav.sdk.driver.estimate.standard.EstimatePresenter(
                        new com.didi.nav.sdk.driver.estimate.standard.EstimateView(environment), orderId, orderStage);
            } else if (((EstimateScene) scene).getType() == 2) {
                return new com.didi.nav.sdk.driver.estimate.standard.EstimatePresenter(
                        new com.didi.nav.sdk.driver.estimate.standard.EstimateView(environment), orderId, orderStage);
            }
        } else if (scene instanceof CruiseScene) {
            return new com.didi.nav.sdk.driver.staticorder.cruise.CruisePresenter(
                    new com.didi.nav.sdk.driver.staticorder.cruise.CruiseView(environment), orderId, orderStage);
        }
        // Reached for an unmatched scene, a null scene or an estimate type outside 0 to 2, so
        // callers must handle a null presenter.
        return null;
    }
}
