// Stands in for the bundled ad SDK's data-collector configuration (com.obleno, served by no
// registry); the defaults leave collection off.
package com.obleno.datacollector.config

enum class DataFormatEnum { JSON, PROTOBUF }

data class ConfigSensor(val frequency: Int = 0)

data class ConfigDynamic(
    val enabled: Boolean = false,
    val maxUploadSamplesCount: Int = 100,
    val collectDuration: Int = 0,
    val cycleInterval: Int = 0,
    val accelerometer: ConfigSensor = ConfigSensor(),
    val gyroscope: ConfigSensor = ConfigSensor(),
    val dataFormat: DataFormatEnum = DataFormatEnum.JSON
)

data class ConfigEndpoints(val dynamic: ConfigDynamic = ConfigDynamic())

data class ConfigDataCollector(
    val enabled: Boolean = false,
    val baseURL: String? = null,
    val endpoints: ConfigEndpoints = ConfigEndpoints()
)
