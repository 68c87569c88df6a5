/*
 * Reacts to a tapped entry in the address list. It may first call goSettings, then records the
 * entry's location into the fragment's shared position data, either from a full entity or from the
 * location's level and name. A non-bottom location opens a further page for its children. A bottom
 * location publishes the selection and its text, resets the shared data, and finishes, either
 * directly, after a timezone update, or through the no-home-addresses dialog.
 */
package com.drabevan.module.position.ui.fragment.address

import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.request.UpdatePositionBody
import com.drabevan.module.position.model.entity.result.AddressEntity
import com.drabevan.module.position.model.entity.result.AddressInfo
import com.drabevan.module.position.model.entity.result.Level
import com.drabevan.module.position.model.manager.PositionHelper

internal class AddressSelectHandler(private val fragment: AddressListFragment) : (AddressInfo) -> Unit {
    override fun invoke(address: AddressInfo) {
        // An entry of type current_address whose state is no_get_address triggers goSettings, but
        // processing still continues below.
        if ("current_address" == address.addressType && "no_get_address" == address.addressState) {
            fragment.addressViewModel.goSettings(fragment._mActivity)
        }
        // Entries without a location stop here. Otherwise the params' locationLevel is advanced to
        // the level after this one, which is skipped when addressParams is null.
        address.location?.let { location ->
            fragment.addressParams?.locationLevel =
                    Level.DEFAULT.getNextLevel(location.level)
            val addressEntity: AddressEntity? = address.addressEntity
            // A full AddressEntity fills the shared data at once; without one, only the slot for
            // this location's level is set from its name.
            if (null != addressEntity) {
                fragment.positionShareData.fillData(addressEntity)
            } else {
                fragment.positionShareData.fillDataByLevel(
                        Level.DEFAULT.getLevel(location.level),
                        location.name,
                )
            }
            // Only bottom locations complete the selection; all others drill down.
            if (location.bottom) {
                // The text is built and published before reset is called, so it reflects the data
                // filled above; isNeedCountry falls back to false without params.
                val addressContent =
                        fragment.positionShareData.address.getAddress(fragment.addressParams?.isNeedCountry
                                ?: false)
                fragment.positionShareData.selectAddress.value = location
                fragment.positionShareData.selectAddressContent.value = addressContent
                Logs.d("select address $addressContent ${fragment.positionShareData.address.toJson()}")
                // hasAddress is read after reset. Only an explicit false can open the dialog, so a
                // null value falls through to the next checks.
                fragment.positionShareData.reset()
                if (false == fragment.positionShareData.hasAddress.value && fragment.addressParams?.isAutomation() == true) {
                    // Both dialog outcomes end in finishedSelectAddress: the first directly, the
                    // second only once updatePositionTimezone runs its completion lambda.
                    fragment.showNoHomeAddressesDialog({
                        fragment.finishedSelectAddress(
                                fragment.addressParams?.targetClassName ?: "",
                                location,
                                addressContent
                        )
                    }, {
                        // The body combines the home id for the params' from value (empty string
                        // if absent) with the location's id and timezone, plus the temporarily
                        // selected home's summer-time switch flag.
                        fragment.positionViewModel.updatePositionTimezone(
                                UpdatePositionBody(
                                        fragment.addressViewModel.getHomeId(
                                                fragment.addressParams?.from ?: ""
                                        ),
                                        location.locationId,
                                        PositionHelper.getInstance().tempSelectedHome.summerTimeZoneAutoSwitch,
                                        location.timeZone,
                                        location.timeZoneCity
                                ),
                                { fragment.finishedSelectAddress(
                                        fragment.addressParams?.targetClassName ?: "",
                                        location,
                                        addressContent
                                ) }
                        )
                    })
                } else if (fragment.addressParams?.isEnergyAutomation() == true) {
                    // Energy automation skips the dialog and updates the timezone before
                    // finishing.
                    fragment.positionViewModel.updatePositionTimezone(
                            UpdatePositionBody(
                                    fragment.addressViewModel.getHomeId(
                                            fragment.addressParams?.from ?: ""
                                    ),
                                    location.locationId,
                                    PositionHelper.getInstance().tempSelectedHome.summerTimeZoneAutoSwitch,
                                    location.timeZone,
                                    location.timeZoneCity
                            ),
                            { fragment.finishedSelectAddress(
                                    fragment.addressParams?.targetClassName ?: "",
                                    location,
                                    addressContent
                            ) }
                    )
                } else {
                    // Any other case finishes at once; a missing targetClassName is passed as an
                    // empty string.
                    fragment.finishedSelectAddress(
                            fragment.addressParams?.targetClassName ?: "",
                            location,
                            addressContent
                    )
                }
            } else {
                // Non-bottom locations open the next page keyed by their locationId, using the
                // level already advanced above.
                fragment.goNextPage(location.locationId)
            }
        }
    }
}
