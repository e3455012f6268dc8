#!/usr/bin/env bash
# Starts the backend stand-in and the app under Robolectric, opens a screen, prints its text and
# saves target/<Activity>.png. Usage: scripts/start.sh [activity [extras]] — see README.md.
set -euo pipefail
cd "$(dirname "$0")/.."
args=(-q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dmaven.test.redirectTestOutputToFile=false)
[ $# -ge 1 ] && args+=("-Dactivity=$1")
[ $# -ge 2 ] && args+=("-Dextras=$2")
exec mvn "${args[@]}" ${START_OPTS:-}
