// Stands in for the bundled ad SDK's log levels (com.obleno, served by no registry).
package com.obleno.common.log

enum class LogType { v, d, i, w, e }
