package com.peltelin.driver.order_serving.serving.component.passengerinfo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerCardTopPresenter

/**
 * The passenger card over the serving page: the serial order's panel, the scene card, the
 * recommend-passenger entry, the voice assistant and the stopover point, each given to its presenter.
 */
class PassengerCardTopViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Inflated into this layout itself, so findViewById below finds the children directly.
     */
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.hh_serving_passenger_card_top, this, true)
    }

    fun setPresenter(presenter: PassengerCardTopPresenter) {
        // Views go in this order: recommend passenger, scene card, sub passenger, voice assistant,
        // stopover point; the presenter's parameters must keep it.
        presenter.setAllPresenterByView(findViewById(R.id.travel_detail_recommend_psg),
            findViewById(R.id.travel_detail_scene_card), findViewById(R.id.passenger_card_sub_passenger),
            findViewById(R.id.passenger_card_voice_assistant), findViewById(R.id.travel_detail_stopover_point))
    }
}
