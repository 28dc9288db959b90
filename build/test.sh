#!/usr/bin/env bash
# Developer test run in a private copy of the tree (so several people can run tests at once):
#   bash build/test.sh NAME [maven args...]   e.g. bash build/test.sh net -Dtest=AccountTest
# The copy lives in /tmp/dalvira-NAME; its target/ is kept between runs.
set -uo pipefail
name=$1; shift
src="$(cd "$(dirname "$0")/.." && pwd)"
dir=/tmp/dalvira-$name
mkdir -p "$dir"
find "$dir" -mindepth 1 -maxdepth 1 ! -name target -exec rm -rf {} +
(cd "$src" && tar cf - --exclude=./target --exclude=./.git .) | tar xf - -C "$dir"
cd "$dir" && mvn -B -q test -Dsurefire.printSummary=true "$@"
