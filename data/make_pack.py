#!/usr/bin/env python3
"""Builds the bundled dictionary pack src/main/res/raw/dict_tr.zip from the word lists in dict_tr/.

Each dict_tr/NAME.ini names its FileName and OffsetLength (keys per segment); FileName.txt holds one
entry a line, "keyword<TAB>translation" or "keyword<TAB>comment<TAB>translation". The pack gets the
.ini files first, then for each dictionary FileName.idx, .spr and .dat as DictSearcherSparse reads them.
Run from anywhere: python3 data/make_pack.py
"""
import configparser
import os
import struct
import zipfile

here = os.path.dirname(os.path.abspath(__file__))
src = os.path.join(here, 'dict_tr')
pack = os.path.join(here, '..', 'src', 'main', 'res', 'raw', 'dict_tr.zip')


def ignore_case(word):
	# String.compareToIgnoreCase: char by char, upper-cased and then lower-cased
	return [ord(c.upper().lower()) if len(c.upper().lower()) == 1 else ord(c) for c in word]


def build(words, per_segment):
	idx, spr, dat = bytearray(), bytearray(), bytearray()
	# keys that differ only in case follow String.compareTo, the order Lookup's binary search takes
	for i, (key, text) in enumerate(sorted(words, key=lambda w: (ignore_case(w[0]), w[0]))):
		code = i * 73 % 255 + 1
		definition = bytes([code]) + bytes(b ^ code for b in text.encode('utf-8'))
		keyword = key.encode('utf-8')
		if i % per_segment == 0:
			spr += struct.pack('<ii', len(idx), len(keyword))
		idx += keyword + b'\0' + struct.pack('<qi', len(dat), len(definition))
		dat += definition
	return idx, spr, dat


inis = sorted(f for f in os.listdir(src) if f.endswith('.ini'))
with zipfile.ZipFile(pack, 'w', zipfile.ZIP_DEFLATED) as z:
	for ini in inis:
		z.write(os.path.join(src, ini), 'dict_tr/' + ini)
	for ini in inis:
		config = configparser.ConfigParser(interpolation=None)
		config.optionxform = str
		config.read(os.path.join(src, ini), encoding='utf-8')
		dict_info = config['Dict']
		name = dict_info['FileName']
		with open(os.path.join(src, name + '.txt'), encoding='utf-8') as f:
			words = [line.rstrip('\n').split('\t', 1) for line in f if line.strip()]
		assert len(words) == int(dict_info['WordCount']), ini
		for ext, data in zip(('.idx', '.spr', '.dat'), build(words, int(dict_info['OffsetLength']))):
			z.writestr('dict_tr/' + name + ext, bytes(data))
