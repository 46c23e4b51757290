// Stand-in for Play services base's ClientSettings under the invented name gms.ClientConfig
// (CommonHelpers.kt: only passed through to createClient).
package gms

interface ClientConfig
