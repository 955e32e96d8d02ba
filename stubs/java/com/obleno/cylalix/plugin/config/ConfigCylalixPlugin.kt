// Stands in for the ad SDK's open-measurement plug-in configuration (com.obleno, served by no
// registry).
package com.obleno.cylalix.plugin.config

class ConfigCylalixPlugin
