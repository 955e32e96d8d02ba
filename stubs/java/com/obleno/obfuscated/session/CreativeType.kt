// Stands in for the open-measurement library's error type, bundled renamed in the ad SDK
// (com.obleno, served by no registry).
package com.obleno.obfuscated.session

enum class CreativeType { GENERIC, VIDEO }
