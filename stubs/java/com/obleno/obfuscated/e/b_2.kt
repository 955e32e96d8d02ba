// Stands in for an obfuscated class of the bundled ad SDK (com.obleno, served by no registry) that
// the app names only as a parameter type.
package com.obleno.obfuscated.e

class b_2
