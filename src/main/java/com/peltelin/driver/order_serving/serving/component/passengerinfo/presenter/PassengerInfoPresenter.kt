package com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter

/** The presenter that a passenger info view (`PassengerInfoView`) is given. */
class PassengerInfoPresenter
