package app.accounts

/**
 * A linked account of the user (email, phone, OAuth, wallet, passkey ...).
 */
interface LinkedAccount
