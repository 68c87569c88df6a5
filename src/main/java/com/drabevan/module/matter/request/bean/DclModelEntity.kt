/*
 * Holds a product's vendor, product and device type ids with an optional name.
 */
package com.drabevan.module.matter.request.bean

data class DclModelEntity(
		var vid: Int,
		var pid: Int,
		var deviceTypeId: Int,
		var productName:String?
)
