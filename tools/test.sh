#!/usr/bin/env bash
# Builds and runs every test, for flavor carwashUS and for flavor sunshineg (each in its own build dir).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp test -Dflavor=carwashUS -Dbuild.dir="$PWD/target/carwashUS"
mvn -B -ntp test -Dflavor=sunshineg -Dbuild.dir="$PWD/target/sunshineg"
