/*
 * Each brand is a singleton object that hands only its asset name to TranslationConfiguration;
 * appTranslation is meant to hold one of them.
 */
package com.zalnetia.translation

// The brands a translation can be configured for; fileName is the bundled asset of each.

object RKiosk : TranslationConfiguration("rkiosk.json")

/**
 * CircleK carries no extra settings; every brand here differs from the others only in its file
 * name.
 */
object CircleK : TranslationConfiguration("circlek.json")

object Puma : TranslationConfiguration("puma.json")

object PumaPuerto : TranslationConfiguration("pumapuerto.json")

object SunshineG : TranslationConfiguration("sunshineg.json")

object SprintTank : TranslationConfiguration("sprinttank.json")

object Jordbarpikene : TranslationConfiguration("jordbarpikene.json")

object Applegreen : TranslationConfiguration("applegreen.json")

object CarwashUS : TranslationConfiguration("carwashus.json")

object Maxol : TranslationConfiguration("maxol.json")

object Narvesen : TranslationConfiguration("narvesen.json")

object NarvesenLatvia : TranslationConfiguration("narvesenlatvia.json")
