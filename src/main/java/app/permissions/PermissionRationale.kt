package app.permissions

/**
 * The download rationale texts under the package some screens name them by; the same class as
 * [permission.PermissionRationale].
 */
typealias PermissionRationale = permission.PermissionRationale
